/*
 * A one-button dialog explaining why notifications are needed. Tapping "ok" calls the host's
 * showSystemNotificationPermissionDialog through a listener. onAttach requires the host context to
 * implement NotificationPermissionDialogListener and throws ClassCastException if it does not, so
 * a wrong host fails as soon as the dialog is attached. There is no cancel button.
 */
package com.zalravan.ut_app.uttimer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalravan.ut_app.uttimer.ColorStyle;
import com.zalravan.ut_app.uttimer.R;

//通知の許可を求めるダイアログ
@SuppressWarnings("ConstantConditions")
public class NotificationPermissionDialog extends DialogFragment {

    /**
     * Set in onAttach, which runs before onCreateDialog, so the "ok" handler can rely on it.
     */
    private NotificationPermissionDialogListener listener;

    public NotificationPermissionDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //style determination from PrefUtil
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity(), (new ColorStyle(getContext())).returnDialogStyle());

        builder.setTitle(getResources().getString(R.string.title_allow_post_notification))
                .setMessage(getResources().getString(R.string.msg_allow_post_notification))
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.showSystemNotificationPermissionDialog();
                    }
                });


        return builder.create();
    }

    public interface NotificationPermissionDialogListener {
        void showSystemNotificationPermissionDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (NotificationPermissionDialogListener) context;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the context, so a wrong host shows up plainly.
            throw new ClassCastException(context.toString() + "must implement NotificationPermissionDialogListener");
        }
    }
}
