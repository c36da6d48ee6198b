// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which the registry here does not serve.
// User properties: the predefined keys and the stored key/value pairs.
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey(val userPropertyCode: String) {
    Email("_q_email"),
    Name("_q_name"),
    KochavaDeviceId("_q_kochava_device_id"),
    AppsFlyerUserId("_q_appsflyer_user_id"),
    AdjustAdId("_q_adjust_adid"),
    CustomUserId("_q_custom_user_id"),
    FacebookAttribution("_q_fb_attribution"),
    FirebaseAppInstanceId("_q_firebase_instance_id"),
    AppSetId("_q_app_set_id"),
    AdvertisingId("_q_advertising_id"),
    Custom(""),
}

class QUserProperty(val key: String, val value: String) {
    val definedKey: QUserPropertyKey
        get() = QUserPropertyKey.values().firstOrNull { it != QUserPropertyKey.Custom && it.userPropertyCode == key } ?: QUserPropertyKey.Custom
}

class QUserProperties(val properties: List<QUserProperty>) {
    fun getProperty(key: String): QUserProperty? = properties.firstOrNull { it.key == key }
}
