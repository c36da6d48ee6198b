// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// User properties: the predefined keys and the stored key/value pairs.
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey(val userPropertyCode: String) {
    Email("_q_email"),
    AppsFlyerUserId("_q_appsflyer_user_id"),
    CustomUserId("_q_custom_user_id"),
}

class QUserProperty(val key: String, val value: String)

class QUserProperties(val properties: List<QUserProperty>)
