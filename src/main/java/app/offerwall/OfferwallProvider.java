/*
 * Base for offerwall integrations, holding the host Activity and one loading dialog; subclasses
 * call showLoading before a request and hideLoading from their SDK callbacks.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import app.util.DialogUtil;

public abstract class OfferwallProvider {
    private Dialog mDialog;
    public Activity activity;

    public OfferwallProvider(Activity activity) {
        this.activity = activity;
    }

    public void showOfferwall()
    {

    }

    public void recycle()
    {

    }

    public void showLoading() {
        mDialog = createDialog();
    }

    public void hideLoading() {
        if (mDialog != null) {

            // Any exception from dismiss is caught, so a late callback cannot throw out of
            // hideLoading.
            try {
                mDialog.dismiss();
            }
            catch (Exception exception) {

            }
        }
    }

    private Dialog createDialog() {
        return DialogUtil.createLoadingDialog(activity);
    }

    abstract String getName() ;
}
