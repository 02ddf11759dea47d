/*
 * Lets the user pick the chime played when a timer ends and set its volume on the alarm stream,
 * playing a preview as they choose. onCreate closes the screen with a toast when the stored timer
 * state code is 3 or the ring service is running, then builds the sound list and the volume seek
 * bar from the values saved in PrefUtil. Tapping a row plays that sound and saves it, and moving
 * the seek bar sets and saves the alarm-stream volume, starting a preview first if nothing is
 * playing. The single mediaPlayer field is shared by all of these, and audioStop sets it back to
 * null, so each caller checks it for null first. onStart calls soundUtil.setVolume(false), and
 * onStop calls resetVolume and stops any preview.
 */
package com.zalravan.ut_app.uttimer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalravan.ut_app.uttimer.alarms.AlarmUtil;

import java.io.IOException;

//sound select activityを示すクラス
public class SoundSelectActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    private PrefUtil prefUtil;
    private SoundUtil soundUtil;
    private AudioManager audioManager;
    /**
     * Null whenever no preview exists; only audioStart creates it and only releaseMediaPlayer
     * clears it.
     */
    private MediaPlayer mediaPlayer;
    private TextView tvVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication myApp = (MyApplication) this.getApplication();

        //prefUtilを呼び出す
        prefUtil = new PrefUtil(this);
        soundUtil = new SoundUtil(this);

        //タイマー稼働時には画面を開けない
        if (prefUtil.getTimerStateCode() == 3 || new AlarmUtil(this).isRingServiceWorking()) {
            myApp.showCancelableToast(getResources().getString(R.string.toast_warning_cannot_do), Toast.LENGTH_LONG);
            finish();
        }

        //style determination from PrefUtil
        ColorStyle colorStyle = new ColorStyle(this);
        // The theme must be set before setContentView so the inflated views pick it up.
        setTheme(colorStyle.returnStyle());
        setContentView(R.layout.activity_sound_select);

        //keep screen on if in setting
        if (prefUtil.isKeepScreenOn()) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}

        //toolbar setting
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(getResources().getString(R.string.bar_sound_volume));
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //toolbarに戻るボタンを表示

        //現在のタイマー終了時チャイム音を取得する
        int selectedSoundIndex = RawSoundUtil.INSTANCE.getIndexFromPrefValue(prefUtil.getTimerRawName());

        //listviewにsoundのリストを設定する
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this
                , R.layout.row_sound_select
                , RawSoundUtil.INSTANCE.getSoundTitleList(getResources()));

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used as the index for both the raw file and the saved value,
                // so the list order from getSoundTitleList must match RawSoundUtil's index
                // mapping.
                audioStart(RawSoundUtil.INSTANCE.getFileFromIndex(position));
                prefUtil.saveTimerRawName(RawSoundUtil.INSTANCE.getPrefValueFromIndex(position)); //sound idを保存する
            }
        });
        // Marks the saved sound's row so the current choice shows when the screen opens.
        listView.setItemChecked(selectedSoundIndex, true);

        //audioManagerの設定
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        //seek barを設定する
        SeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setMax(soundUtil.getSeekBarMaxValue());
        // The seek bar starts at 0, so the stored volume is shifted down by the minimum. For
        // example, with a minimum of 1 and a stored volume of 5, the progress is 4. The listener
        // is attached afterwards, so this initial setProgress does not trigger onProgressChanged.
        seekBar.setProgress(prefUtil.getTimerVolume() - soundUtil.getMinVolume());
        seekBar.setOnSeekBarChangeListener(this);

        //テキストビューを設定する
        tvVolume = findViewById(R.id.tv_volume);
        tvVolume.setText(String.valueOf(prefUtil.getTimerVolume()));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A preview only starts when none is playing, so dragging the bar does not restart the
        // sound at every step.
        if (mediaPlayer == null) {
            audioStart(RawSoundUtil.INSTANCE.getFileFromPrefValue(prefUtil.getTimerRawName()));
        }

        //seek barの値を現在の音声値にセットする
        int setVolume = progress + soundUtil.getMinVolume();
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM
                , setVolume, 0);
        prefUtil.saveTimerVolume(setVolume);
        tvVolume.setText(String.valueOf(setVolume));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //リスト選択時の音声
    @SuppressWarnings("PointlessBooleanExpression")
    private void audioStart(int selectedSound) {

        //既になっている場合には止める
        if (mediaPlayer != null) audioStop();

        //mediaPlayerの設定
        mediaPlayer = new MediaPlayer();
        // Plays the preview on the alarm stream, so it is heard at the volume the seek bar sets.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        mediaPlayer.setLooping(false);

        //ファイルの読み込み
        try {mediaPlayer.setDataSource(this
                , Uri.parse("android.resource://" + getPackageName() + "/" + selectedSound));
            // Preparation is asynchronous, and playback starts only in the prepared listener
            // below. If setDataSource throws, the error is printed and the player stays non-null
            // but unprepared.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {e.printStackTrace();
        } catch (IOException e) {e.printStackTrace();}

        //音声ファイル準備完了時の処理
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //音声再生開始
                mediaPlayer.start();
            }
        });

        //音声ファイル終了時の処理
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releasing the player when the sound ends lets the next seek bar move start a
                // fresh preview.
                audioStop();
            }
        });
    }

    @SuppressWarnings("PointlessBooleanExpression")
    private void audioStop() {
        //音声を終了する
        mediaPlayer.stop();
        // Both callers of audioStop check that mediaPlayer is not null before calling it.
        releaseMediaPlayer();
    }

    //MediaPlayerのメモリ開放
    private void releaseMediaPlayer() {
        mediaPlayer.reset(); //ファイルを開放する
        mediaPlayer.release(); //メモリに確保されたリソースを解放する
        // Null is the "nothing playing" signal checked in onProgressChanged, onStop and onDestroy.
        mediaPlayer = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //戻るボタン
        if (item.getItemId() == android.R.id.home) {finish();}
        // Home finishes the activity, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //調節用に音量をあげる
        soundUtil.setVolume(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //元に戻す
        soundUtil.resetVolume();
        // Stops the preview when the screen leaves view, so onDestroy usually finds mediaPlayer
        // already null.
        if (mediaPlayer != null) audioStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //音声を止める
        if (mediaPlayer != null) audioStop();
    }
}
