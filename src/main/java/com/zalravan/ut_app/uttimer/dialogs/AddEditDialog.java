/*
 * A dialog for adding a timer or editing an existing one, with fields for name, minutes and
 * seconds. Fragment arguments choose the mode and, when editing, fill the fields in advance. On
 * "ok", minutes and seconds are combined into total seconds: zero is refused with a toast, and
 * anything over 10 hours is capped at 36000 seconds. The result is then saved through
 * AlarmStorage, and a QUICK_BUTTON_ITEM_CHANGED broadcast is sent. The name field takes focus when
 * the dialog opens, and the soft keyboard is shown for it.
 */
package com.zalravan.ut_app.uttimer.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalravan.ut_app.uttimer.ColorStyle;
import com.zalravan.ut_app.uttimer.R;
import com.zalravan.ut_app.uttimer.alarms.Alarm;
import com.zalravan.ut_app.uttimer.alarms.AlarmStorage;

import java.util.Locale;

//タイマーを新しく挿入する画面を示すクラス
@SuppressWarnings("ConstantConditions")
public class AddEditDialog extends DialogFragment {

    /**
     * These fields are assigned in onCreateDialog and read later by the "ok" handler.
     */
    private EditText ed_inputName;
    private EditText ed_inputMinute;
    private EditText ed_inputSecond;

    public AddEditDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //style determination from PrefUtil
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity(), (new ColorStyle(getContext())).returnDialogStyle());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.dialog_add_edit, null);

        //editまたはaddを許可かを判別する　 また、paramsをgetする
        final boolean isEdit = getArguments().getBoolean("isEdit", false);
        final int position = getArguments().getInt("position", 0);
        String timerName = getArguments().getString("timerName", null);
        int timerSecond = getArguments().getInt("timerSecond", 0);

        builder.setView(view).setTitle(getResources().getString(isEdit ? R.string.txt_edit : R.string.txt_add))

                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //none
                    }
                })

                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //合計秒数の取得
                        if (ed_inputMinute.getText().toString().length() == 0 && ed_inputSecond.getText().toString().length() == 0)
                            return; //時間未入力のときには何もしない
                        String timerName = ed_inputName.getText().toString();
                        // Seconds are not limited to 59: minutes "12" and seconds "75" give
                        // 12*60+75 = 795.
                        int timerSecond = (ed_inputMinute.getText().toString().length() == 0 ? 0 : Integer.parseInt(ed_inputMinute.getText().toString())) * 60
                                + (ed_inputSecond.getText().toString().length() == 0 ? 0 : Integer.parseInt(ed_inputSecond.getText().toString()));
                        if (timerSecond == 0) {
                            Toast.makeText(getContext(), getResources().getString(R.string.toast_warning_zero), Toast.LENGTH_SHORT).show();
                        } else if (timerSecond > (10 * 60 * 60)) {
                            addEditTimer(timerName, 10 * 60 * 60, position, isEdit); //十時間を越える場合は十時間で追加する
                        } else {
                            addEditTimer(timerName, timerSecond, position, isEdit); //指定の秒数に追加する
                        }
                    }
                });

        //inputNameの取得
        ed_inputName = view.findViewById(R.id.inputName);
        //inputMinutesの取得
        ed_inputMinute = view.findViewById(R.id.inputMinute);
        //inputSecondsの取得
        ed_inputSecond = view.findViewById(R.id.inputSecond);

        //editの場合 先にそれぞれaddする
        if (isEdit) {
            ed_inputName.setText(timerName, TextView.BufferType.NORMAL);
            // Splits the stored total back into two-digit fields: 795 becomes "13" and "15".
            // Locale.US keeps the digits ASCII.
            ed_inputMinute.setText(String.format(Locale.US, "%02d", timerSecond / 60), TextView.BufferType.NORMAL);
            ed_inputSecond.setText(String.format(Locale.US, "%02d", timerSecond % 60), TextView.BufferType.NORMAL);
        }

        //名前入力欄にフォーカスが当たったらキーボードを表示する
        ed_inputName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Posted so the keyboard request runs after the focus change has been handled.
                ed_inputName.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(ed_inputName, InputMethodManager.SHOW_IMPLICIT); //キーボードを表示させる
                    }
                });
            }
        });
        // Moving focus here fires the listener above, so the keyboard opens with the dialog.
        ed_inputName.requestFocus();

        return builder.create();
    }

    //タイマーを追加または編集する
    private void addEditTimer(String timerName, int timerSecond, int position, boolean isEdit) {
        AlarmStorage alarmStorage = new AlarmStorage(requireContext());
        // A new timer takes getTimerCount() as its position, placing it after the existing ones;
        // an edit keeps its original position.
        Alarm alarm = isEdit ? new Alarm(timerName, timerSecond, position)
                : new Alarm(timerName, timerSecond, alarmStorage.getTimerCount());
        alarmStorage.addEditTimer(alarm, isEdit);

        //クイックボタンを更新する
        requireContext().sendBroadcast(new Intent("QUICK_BUTTON_ITEM_CHANGED"));
    }

}
