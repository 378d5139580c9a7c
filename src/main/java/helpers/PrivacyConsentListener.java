package helpers;

import android.app.Activity;

import policy.PrivacyPolicyDialog;

/**
 * Accepting the terms goes on with the screen; cancelling closes it.
 */
public final class PrivacyConsentListener implements PrivacyPolicyDialog.OnClickListener {
    public final Activity activity;

    public PrivacyConsentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
