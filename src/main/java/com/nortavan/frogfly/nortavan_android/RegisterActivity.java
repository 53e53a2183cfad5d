/*
 * Phone sign-up screen with an SMS captcha. Sending a captcha needs a phone number and disables
 * the send button. A zero status starts a Timer that runs a countdown task each second from 120
 * seconds, and the timer is cancelled in onDestroy. Registering validates every field in order and
 * sends a RegInfo built from them off the main thread. A zero status then opens the login screen
 * with the phone number filled in. All messages go both to the inline view and to a toast.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.webapi.WebApiException;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.Timer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

   private Button registerButton;
   private Button loginButton;

   private TextView messageView;
   private EditText nameInput;
   private EditText passwordInput;
   private EditText confirmPasswordInput;
   private EditText nicknameInput;
   private EditText captchaInput;

   Button sendCaptchaButton;
   /**
    * Seconds left in the captcha countdown; set to 120 when a captcha is sent.
    */
   int countdownSeconds;
   /**
    * The Timer of the current captcha countdown. The handler cancels it when time runs out, so each
    * countdown starts a fresh one. It is cancelled in onDestroy so no ticks run after the screen is
    * gone.
    */
   Timer countdownTimer = new Timer();
   /**
    * Built once per activity and kept final, so every countdown uses the same handler.
    */
   final Handler handler = new VerifyCodeCountdownHandler(this);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.register_view);

      PushAgent.getInstance(this).onAppStart();

      messageView = (TextView)findViewById(R.id.error);
      nameInput = (EditText)findViewById(R.id.name_input);
      passwordInput = (EditText)findViewById(R.id.password_input);
      confirmPasswordInput = (EditText)findViewById(R.id.confirm_password_input);
      nicknameInput = (EditText)findViewById(R.id.nickname_input);
      captchaInput = (EditText)findViewById(R.id.captcha_input);
      loginButton = (Button)findViewById(R.id.go_login);
      registerButton = (Button)findViewById(R.id.register_button);
      registerButton.setOnClickListener(RegisterSubmitClickListener.create(this));
      loginButton.setOnClickListener(RegisterGoLoginClickListener.create(this));
      sendCaptchaButton = (Button)findViewById(R.id.verify_code_requester);
      sendCaptchaButton.setOnClickListener(RegisterSendCodeClickListener.create(this));

      setTitleText("注册");
   }


   /**
    * If validation fails, only the message from validateInput is shown. Otherwise the register
    * button is disabled before the request and turned back on by onRegisterError or
    * enableRegister.
    */
   final void register(View view) {
      if (validateInput()) {
         UserPublic.RegInfo regInfo = new UserPublic.RegInfo();
         regInfo.Name = nameInput.getText().toString();
         regInfo.Password = passwordInput.getText().toString();
         // Both password fields are sent; validateInput has already checked that they match.
         regInfo.Password2 = confirmPasswordInput.getText().toString();
         regInfo.VerboseName = nicknameInput.getText().toString();
         regInfo.PhoneCaptcha = captchaInput.getText().toString();
         registerButton.setEnabled(false);

         WebAPI.register(regInfo)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(
                         RegisterResultAction.create(this, regInfo),
                         RegisterFailureAction.create(this),
                         RegisterEnableAction.create(this)
                 );
      }
   }
   /**
    * Null metadata counts as failure, a non-zero status shows the server message, and only status
    * 0 is success. On success the phone number travels as the "phone" extra. This screen is not
    * finished, so Back returns to it.
    */
   final void onRegisterResult(UserPublic.RegInfo regInfo, MetaData meta) {
      if (meta == null) {
         showMessage("注册失败!");
      } else if (meta.getStatus() != 0) {
         showMessage(meta.getMessage());
      } else {
         Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
         Intent intent = new Intent(this, LoginActivity.class);
         intent.putExtra("phone", regInfo.Name);
         startActivity(intent);
      }
   }

   /**
    * A network failure (IOException) gets a generic message and a WebApiException gets its own
    * message; other exception types show nothing. The button is re-enabled only when a throwable
    * is given.
    */
   void onRegisterError(Throwable throwable) {
      if (throwable != null) {
         if (throwable instanceof IOException) {
            showMessage("发生错误，可能网络异常");
         } else if (throwable instanceof WebApiException) {
            WebApiException ex = (WebApiException)throwable;
            if ("".equals(ex.getMessage())) {
               showMessage("未知错误" + throwable.getMessage());
            } else {
               showMessage(ex.getMessage());
            }
         }
         registerButton.setEnabled(true);
      }
   }

   final void enableRegister() {
      registerButton.setEnabled(true);
   }

   void goToLogin(View view) {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivity(intent);
      finish();
   }

   void sendCaptcha(View view) {
      // handle null
      if (nameInput.getText() == null || nameInput.getText().toString().isEmpty()) {
         showMessage("请输入手机号");
         return;
      }
      String phone = nameInput.getText().toString();
      // Turned back on for a null or non-zero result and on a failed request. On success it stays
      // off while the countdown runs.
      sendCaptchaButton.setEnabled(false);
      WebAPI.sendSms(phone)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      RegisterMetaDataAction.create(this),
                      RegisterCaptchaErrorAction.create(this),
                      RegisterNoopAction.getInstance()
              );
   }

   /**
    * Status 0 starts the countdown with a new Timer ticking every 1000 ms, starting now; any other
    * outcome re-enables sending at once.
    */
   void onCaptchaResult(MetaData meta) {
      if (meta == null) {
         showMessage("验证码发送失败");
         sendCaptchaButton.setEnabled(true);
      }
      else if (meta.getStatus() != 0) {
         showMessage(meta.getMessage());
         sendCaptchaButton.setEnabled(true);
      }
      else
      {
         // 60*2 is two minutes, counted down one second per tick.
         countdownSeconds = 60*2;
         // A cancelled Timer cannot be scheduled again, so each countdown needs a new one.
         countdownTimer = new Timer();
         countdownTimer.schedule(new VerifyCodeCountdownTask(this), 0, 1000);
      }
   }

   void onCaptchaError(Throwable throwable) {
      // Enabled before the type checks, so any failure, even one shown without a message, lets the
      // user retry.
      sendCaptchaButton.setEnabled(true);
      if (throwable != null) {
         if (throwable instanceof IOException) {
            showMessage("发生错误，可能网络异常");
         } else if (throwable instanceof WebApiException) {
            WebApiException ex = (WebApiException) throwable;
            if ("".equals(ex.getMessage())) {
               showMessage("未知错误" + throwable.getMessage());
            } else {
               showMessage(ex.getMessage());
            }
         }
      }
   }

   static void noop() {}


   /**
    * The text goes to the inline view as well as a short toast, so the last message stays on
    * screen after the toast fades.
    */
   private void showMessage(String msg) {
      messageView.setText(msg);
      messageView.setVisibility(View.VISIBLE);
      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
   }



   /**
    * Checks run in form order and stop at the first failure, so only one message is shown.
    * Example: a filled name and password with a different confirmation gives 两次密码输入不一致 before the
    * nickname is checked.
    */
   private boolean validateInput() {
      if (nameInput.getText() == null || nameInput.getText().toString().isEmpty()) {
         showMessage("请输入手机号");
         return false;
      }
      if (passwordInput.getText() == null || passwordInput.getText().toString().isEmpty()) {
         showMessage("请输入密码");
         return false;
      }
      if (confirmPasswordInput.getText() == null || confirmPasswordInput.getText().toString().isEmpty()) {
         showMessage("请输入确认密码");
         return false;
      }
      // Compares the exact text, so extra spaces make the passwords differ.
      if (!confirmPasswordInput.getText().toString().equals(passwordInput.getText().toString())) {
         showMessage("两次密码输入不一致");
         return false;
      }
      if (nicknameInput.getText() == null || nicknameInput.getText().toString().isEmpty()) {
         showMessage("请输入昵称");
         return false;
      }
      if (captchaInput.getText() == null || captchaInput.getText().toString().isEmpty()) {
         showMessage("请输入验证码");
         return false;
      }
      return true;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Stops the current countdown task so it does not keep running for a destroyed screen.
      countdownTimer.cancel();
   }
}
