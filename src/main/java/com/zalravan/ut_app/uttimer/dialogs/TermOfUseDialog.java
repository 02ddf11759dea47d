/*
 * A notice about the terms of use with "later" and "ok" buttons. Both buttons save the agreed flag
 * as true, so either choice stops the notice from counting as unanswered. Only "ok" also asks the
 * host, through TermOfUseDialogListener, to open the settings screen. onAttach requires the host
 * context to implement that interface.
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
import com.zalravan.ut_app.uttimer.PrefUtil;
import com.zalravan.ut_app.uttimer.R;

public class TermOfUseDialog extends DialogFragment {

    private TermOfUseDialogListener listener;

    public TermOfUseDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //style determination from PrefUtil
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity(), (new ColorStyle(getContext())).returnDialogStyle());
        // Captured by both button listeners below.
        PrefUtil prefUtil = new PrefUtil(requireContext());

        builder.setTitle(getString(R.string.txt_notice))
                .setMessage(getString(R.string.msg_terms_of_use1))
                .setNegativeButton(getString(R.string.btn_later), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Choosing "later" stores the same value as "ok"; the only
                                // difference is that it does not open settings.
                                prefUtil.saveAlreadyAgreedPolicyAfter123(true); //後で確認する場合も同意済みとして保存する
                            }
                        })
               .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       prefUtil.saveAlreadyAgreedPolicyAfter123(true); //同意済みにする
                       // The listener was set in onAttach, which runs before the dialog is
                       // created.
                       listener.startSettingsActivity();
                   }
               });

        return builder.create();
    }

    public interface TermOfUseDialogListener {
        void startSettingsActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with ClassCastException as
            // soon as the dialog is attached.
            listener = (TermOfUseDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement TermOfUseDialogListener");
        }
    }
}
