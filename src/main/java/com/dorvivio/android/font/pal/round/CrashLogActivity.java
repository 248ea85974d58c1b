/*
 * Shows a crash report for a Throwable passed in the launching Intent and lets the user mail it.
 * onCreate turns device details, the current time and the exception's class, message and stack
 * traces into crashLog and shows it in infoText. The send menu action mails that same text. Before
 * this activity starts, the Intent must carry a Serializable Throwable under the key "e", because
 * onCreate uses it without a null check.
 */
package com.dorvivio.android.font.pal.round;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dorvivio.android.font.pal.round.listener.NavigationClickListener;
import com.dorvivio.android.font.pal.round.utils.MailUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.joda.time.DateTime;

public class CrashLogActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    protected TextView infoText;//用以显示错误信息
    protected Toolbar toolbar;
    /**
     * Full report text built in onCreate; the same string is shown on screen and used as the mail
     * body.
     */
    private String crashLog;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;

        switch (menuItem.getItemId()) {
            case R.id.action_send:
                MailUtils.sendMail(this, "crashlog@fonts.example",
                    "Round Fonts-v1.2 (build-3) Crash Log" ,
                        crashLog);
                result = true;
                break;
        }

        return result;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_log);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        infoText = (TextView) findViewById(R.id.crash_log_tv_info);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        Throwable e = (Throwable) getIntent().getSerializableExtra("e");
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("Device manufacturer：\n");
        infoBuilder.append(Build.MANUFACTURER + "\n\n");// 手机生产厂商
        infoBuilder.append("Pjone model：\n");
        infoBuilder.append(Build.MODEL + "\n\n");// 手机型号
        infoBuilder.append("Android version：\n");
        infoBuilder.append(Build.VERSION.RELEASE + "\n\n");// 系统版本
        infoBuilder.append("Local time：\n");
        infoBuilder.append(new DateTime()).append("\n\n");// 当前时间。
        // 异常类型
        infoBuilder.append("Exception type：\n");
        infoBuilder.append(e.getClass().getName() + "\n\n");
        // 异常信息
        infoBuilder.append("Exception info：\n");
        // A null message is appended as the text "null", since string concatenation converts null
        // that way.
        infoBuilder.append(e.getMessage() + "\n\n");
        // 异常堆栈
        infoBuilder.append("Exception stack：\n");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        // Walks the cause chain one link at a time; for e caused by c1 caused by c2, it prints e's
        // trace, then c1's, then c2's, and stops when getCause returns null.
        Throwable cause = e.getCause();
        // 循环写入Exception的cause
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closed only after the loop, so all traces are in stringWriter before it is read.
        printWriter.close();
        // 异常堆栈数据获取完毕。
        infoBuilder.append(stringWriter.toString());
        crashLog = infoBuilder.toString();
        infoText.setText(crashLog);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the send action handled in the item callbacks.
        getMenuInflater().inflate(R.menu.new_topic, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = false;

        switch (menuItem.getItemId()) {
            case R.id.action_send:
                MailUtils.sendMail(this, "crashlog@fonts.example",
                        "Round Fonts-v1.2 (build-3) Crash Log" ,
                        crashLog);
                result = true;
                break;
        }

        return result;
    }
}
