// Stand-in for aabhasjindal OtpTextView (com.github.aabhasr1:OtpView), which the registry here does not serve.
package in.aabhasjindal.otptextview;

/** Hears the typing in an {@link OtpTextView}. */
public interface OTPListener {
    /** Called on every change of the typed code. */
    void onInteractionListener();

    /** Called when as many digits as the view's length have been typed. */
    void onOTPComplete(String otp);
}
