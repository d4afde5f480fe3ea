/*
 * Shows a real-name registration form and submits it through RealNameClient once local checks
 * pass. onCreate binds the views, then initListeners wires three debounced text watchers, the back
 * and submit buttons, and finally the clickable agreement text. The ID card watcher stores the
 * IdCardValidator result in pendingMessage, and register() reads that stored result, so submission
 * depends on the last validator outcome. Both buttons require the agreement checkbox and otherwise
 * show a dialog that can tick it. After the server replies, results are shown through the shared
 * handler with fixed delays.
 */
package com.melvodor;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.ttccy.mi.R;

import app.internal.util.asset.StringCodec;
import app.internal.util.asset.StringDecoder;
import app.core.lifecycle.ui.IdCardValidator;
import app.core.lifecycle.ui.RealNameClient;
import app.core.lifecycle.ui.ToastActivity;
import app.core.stats.report.sdk.AgreementPages;

/**
 * The handler, the three toast tasks, pendingMessage, progressDialog and messageSink used below
 * are shared by the listeners and register().
 */
public class RealNameRegisterActivity extends ToastActivity {
  /**
   * These static accessors take the activity explicitly and return its fields or run register(),
   * so code holding an instance can reach them.
   */
  public static String getLogTag(RealNameRegisterActivity b) {
    return b.logTag;
  }

  public static CheckBox getAgreeCheckBox(RealNameRegisterActivity b) {
    return b.agreeCheckBox;
  }

  public static EditText getIdCardEdit(RealNameRegisterActivity b) {
    return b.idCardEdit;
  }

  public static EditText getPasswordEdit(RealNameRegisterActivity b) {
    return b.passwordEdit;
  }

  public static void doRegister(RealNameRegisterActivity b) {
    b.register();
  }

  public TextView agreementText;

  public CheckBox agreeCheckBox;

  public ImageView backButton,
      submitButton;

  public EditText accountEdit,
      passwordEdit,
      confirmPasswordEdit,
      realNameEdit,
      idCardEdit;

  /**
   * Decoded text used as the log tag in the account watcher.
   */
  public String logTag = StringDecoder.decodeString(new byte[]{}, 160);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_realname_register);

    backButton = findViewById(R.id.i2s);
    accountEdit = findViewById(R.id.fuw);
    passwordEdit = findViewById(R.id.dev);
    confirmPasswordEdit = findViewById(R.id.k2e);
    realNameEdit = findViewById(R.id.msz);
    idCardEdit = findViewById(R.id.hu8);
    submitButton = findViewById(R.id.tv_realname_register);
    agreementText = findViewById(R.id.tv_agreement);
    agreeCheckBox = findViewById(R.id.wld);
    // The handler must exist before initListeners runs, because every watcher posts to it. Created
    // in onCreate, it posts to the main thread.
    handler = new Handler();
    initListeners();
  }

  public final void initListeners() {
    accountEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable arg0) {
        // Logs a decoded prefix followed by the trimmed account on every edit.
        Log.i(getLogTag(RealNameRegisterActivity.this), StringCodec.decodeString(new byte[]{}, 34) + arg0.toString().trim());
        // Cancelling before rescheduling debounces the toast. Typing at 0 s and again at 1 s runs
        // toastTaskOne only at 4 s, and only if the last check still failed.
        handler.removeCallbacks(toastTaskOne);
        // The toast is scheduled only while the trimmed account lacks the decoded token. Once it
        // is present, the removal above cancels any pending toast.
        if (!arg0.toString().trim().contains(StringDecoder.decodeString(new byte[]{}, 91))) {
          handler.postDelayed(toastTaskOne, 3000L);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,
                                  int start,
                                  int before,
                                  int count) {
      }
    });

    confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable arg0) {
        handler.removeCallbacks(toastTaskTwo);
        // Compares the untrimmed texts of both password fields, so trailing spaces count here,
        // unlike the trimmed comparison in register().
        if (!getPasswordEdit(RealNameRegisterActivity.this).getText().toString().equals(arg0.toString())) {
          handler.postDelayed(toastTaskTwo, 3000L);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,
                                  int start,
                                  int before,
                                  int count) {
      }
    });

    idCardEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable arg0) {
        // Calls toggleKeyboard with true once the trimmed ID reaches exactly 18 characters. The
        // null guard covers only this step.
        if (arg0 != null && arg0.toString().trim().length() == 18) {
          RealNameClient.toggleKeyboard(getIdCardEdit(RealNameRegisterActivity.this), true);
        }

        handler.removeCallbacks(toastTaskThree);
        // Stored for register(), which refuses to submit and shows this message unless it matches
        // its expected decoded value.
        pendingMessage = IdCardValidator.checkIdCard(arg0.toString().trim());
        // A result differing from the decoded value schedules toastTaskThree after 3 seconds. Each
        // edit recomputes the result and restarts the timer.
        if (!pendingMessage.equals(StringDecoder.decodeString(new byte[]{}, 177))) {
          handler.postDelayed(toastTaskThree, 3000L);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,
                                  int start,
                                  int before,
                                  int count) {
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Fades the clicked view from transparent to opaque over 300 ms as feedback. The action
        // below runs immediately, without waiting for the animation.
        ObjectAnimator.ofFloat(v,
                View.ALPHA, 0F, 1F).setDuration(300).start();
        // Leaving is allowed straight away only when the agreement is ticked.
        if (agreeCheckBox.isChecked()) {
          finish();
        } else {
          // The dialog is not cancelable, so it closes only through a button. The neutral button
          // just dismisses it, and the positive one ticks the box and then leaves.
          new AlertDialog.Builder(RealNameRegisterActivity.this)
                  .setTitle(StringDecoder.decodeString(new byte[]{}, 17))
                  .setMessage(StringDecoder.decodeString(new byte[]{}, 219))
                  .setCancelable(false)

                  .setNeutralButton(StringCodec.decodeString(new byte[]{}, 251),
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();
                            }
                          })

                  .setPositiveButton(StringDecoder.decodeString(new byte[]{}, 12),
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              // Ticks the box before finishing, so the agreement state matches the
                              // choice.
                              getAgreeCheckBox(RealNameRegisterActivity.this).setChecked(true);
                              dialog.dismiss();
                              finish();
                            }
                          })
                  .create().show();
        }
      }
    });

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ObjectAnimator.ofFloat(v,
                View.ALPHA, 0F, 1F).setDuration(300).start();
        // Submission requires the agreement. Otherwise the same dialog pattern offers to tick it
        // and then calls register().
        if (agreeCheckBox.isChecked()) {
          register();
        } else {
          new AlertDialog.Builder(RealNameRegisterActivity.this)
                  .setTitle(StringCodec.decodeString(new byte[]{}, 252))
                  .setMessage(StringCodec.decodeString(new byte[]{}, 129))
                  .setCancelable(false)

                  .setNeutralButton(StringDecoder.decodeString(new byte[]{}, 121),
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();
                            }
                          })

                  .setPositiveButton(StringCodec.decodeString(new byte[]{}, 200),
                          new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                              getAgreeCheckBox(RealNameRegisterActivity.this).setChecked(true);
                              dialog.dismiss();
                              register();
                            }
                          })
                  .create().show();
        }
      }
    });
    // Runs after all listeners are attached.
    initAgreementText();
  }

  public final void initAgreementText() {
    // Copies the current text as a plain string, so any existing styling is replaced by the spans
    // set below.
    SpannableStringBuilder ssb = new SpannableStringBuilder(agreementText.getText().toString());
    ClickableSpan userAgreementSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        AgreementPages.getInstance().openUserAgreement();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Overriding without calling super replaces the default link drawing. The text turns red,
        // and the default link color and underline are not applied.
        ds.setColor(Color.RED);
      }
    };
    ClickableSpan privacySpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        AgreementPages.getInstance().openPrivacyPolicy();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.RED);
      }
    };
    // Links characters 6 to 9 and 11 to 14. Character 10 stays plain. The text must be at least 15
    // characters long, or setSpan throws.
    ssb.setSpan(userAgreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    ssb.setSpan(privacySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    agreementText.setText(ssb);
  }

  public final void register() {
    // Checks run in a fixed order and stop at the first failure. Empty fields are checked in form
    // order, then the account token, then the password match, then the stored ID result.
    String account = accountEdit.getText().toString().trim();
    if (account.length() == 0) {
      showToast(StringDecoder.decodeString(new byte[]{}, 196));
      return;
    }
    String password = passwordEdit.getText().toString().trim();
    if (password.length() == 0) {
      showToast(StringDecoder.decodeString(new byte[]{}, 40));
      return;
    }
    String confirmPassword = confirmPasswordEdit.getText().toString().trim();
    if (confirmPassword.length() == 0) {
      showToast(StringCodec.decodeString(new byte[]{}, 86));
      return;
    }
    String realName = realNameEdit.getText().toString().trim();
    if (realName.length() == 0) {
      showToast(StringCodec.decodeString(new byte[]{}, 146));
      return;
    }
    String idCard = idCardEdit.getText().toString().trim();
    if (idCard.length() == 0) {
      showToast(StringCodec.decodeString(new byte[]{}, 117));
      return;
    }

    if (!account.contains(StringDecoder.decodeString(new byte[]{}, 85))) {
      showToast(StringDecoder.decodeString(new byte[]{}, 68));
      return;
    }
    // Both values are trimmed, so "abc " and "abc" count as matching here.
    if (!password.equals(confirmPassword)) {
      showToast(StringCodec.decodeString(new byte[]{}, 72));
      return;
    }
    // Uses the result from the ID watcher's last run rather than validating idCard again.
    if (!pendingMessage.equals(StringCodec.decodeString(new byte[]{}, 41))) {
      showToast(pendingMessage);
      return;
    }
    // The progress dialog has an empty title. It stays up until onResult dismisses it.
    progressDialog = ProgressDialog.show(this,
        "",
        StringDecoder.decodeString(new byte[]{}, 152));
    RealNameClient.getInstance().register(account,
            password,
            realName,
            idCard,
            new RealNameClient.ResultCallback() {
      @Override
      public void onResult(int code, String message, int type) {
        progressDialog.dismiss();
        // Waits 1 second after dismissing the progress dialog before showing the outcome.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (code == 0) {
              showToast(StringCodec.decodeString(new byte[]{}, 132));
              // On success there is a second 1-second delay, so the account reaches messageSink
              // about 2 seconds after onResult.
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  messageSink.onMessage(account);
                  finish();
                }
              }, 1000);
            } else {
              // On failure the server message is appended to a decoded prefix, and the activity
              // stays open for another attempt.
              showToast(StringCodec.decodeString(new byte[]{}, 194) + message);
            }
          }
        }, 1000);
      }
    });
  }
}
