// Stand-in for the Umeng feedback SDK's feedback screen, built in code: the messages sent so far, a text
// field and a send button. A sent message is kept in FeedbackAgent's memory (nothing goes out); an empty
// one is not sent.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackActivity extends Activity {
    private TextView sentView;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        sentView = new TextView(this);
        input = new EditText(this);
        input.setHint("请输入您的意见");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        layout.addView(sentView);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
        showSent();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        // Kept only in FeedbackAgent's static list, so it is lost when the process ends and never
        // reaches Umeng, unlike the SDK.
        FeedbackAgent.messages.add(text);
        input.setText("");
        showSent();
    }

    private void showSent() {
        sentView.setText(TextUtils.join("\n", FeedbackAgent.messages));
    }
}
