/*
 * Shows the terms of use in one of two modes, chosen by the "isFromPref" intent extra. When the
 * extra is true (the default), the toolbar gets an up button and the agree and disagree buttons
 * are hidden, so the screen is for reading only. Otherwise, agreeing saves true and reopens
 * MainActivity with CLEAR_TOP, and disagreeing saves false and just closes. Firebase in-app
 * messages are suppressed from onStart until onDestroy.
 */
package com.zalravan.ut_app.uttimer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

//terms of use 同意書を示すactivity
public class TermOfUseActivity extends AppCompatActivity {
    private PrefUtil prefUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ColorStyle colorStyle = new ColorStyle(this);
        setTheme(colorStyle.returnStyle());

        //settingsページからのrequestか否か
        setContentView(R.layout.activity_term_of_use);
        // Defaults to true, so a caller must pass false explicitly to get the agree and disagree
        // buttons.
        boolean isFromPref = getIntent().getBooleanExtra("isFromPref", true);

        //prefUtilを呼び出す
        prefUtil = new PrefUtil(this);

        //toolbar setting
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(getString(R.string.txt_terms_of_use));
        setSupportActionBar(toolbar);
        if (isFromPref) getSupportActionBar().setDisplayHomeAsUpEnabled(true); //toolbarに戻るボタンを表示

        //agreeボタン
        Button agreeBtn = findViewById(R.id.btn_positive);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefUtil.saveAlreadyAgreedPolicyAfter123(true);
                //同意時にはActivityを終了させて同時にmain activityを開く
                Intent intent = new Intent(TermOfUseActivity.this,MainActivity.class);
                // If a MainActivity is already in the task, the activities above it are removed
                // instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //既存のMainActivityより上にあるActivityを消す
                startActivity(intent); //新規Activityを開く
                finish(); //現在のActivityを終了させる
            }
        });

        //disagreeボタン
        Button disagreeBtn = findViewById(R.id.btn_negative);
        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves false and just closes, returning to whatever opened this screen.
                prefUtil.saveAlreadyAgreedPolicyAfter123(false);
                finish(); //現在のActivityを終了させる
            }
        });

        // Reached from settings, so only reading is offered and the saved agreement flag stays
        // unchanged.
        if (isFromPref) {
            agreeBtn.setVisibility(View.GONE);
            disagreeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //戻るボタン
        if (item.getItemId() == android.R.id.home) {finish();}
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //アプリ内メッセージを抑制する
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //アプリ内メッセージの表示を再開する
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
    }
}
