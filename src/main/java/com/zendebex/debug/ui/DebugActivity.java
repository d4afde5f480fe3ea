/*
 * Builds a settings panel that loads values from DeviceInfo into text fields and two-choice
 * spinners, writes every edited value back through DeviceInfo setters when the save button is
 * pressed, and shows read-only device details, NetClientStats counters and SettingsStore flags.
 * Unless the static DebugState.unlocked flag is already true, a non-cancelable dialog asks for a
 * code made of a fixed prefix plus the current date, and the lock panel stays hidden until that
 * code matches. The rest of the screen is filled in straight away whether or not the dialog has
 * been answered. Every displayed value is read once in onCreate, so nothing refreshes until the
 * activity is created again.
 */
package com.zendebex.debug.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velverex.SettingsStore;
import com.ex.ttccy.mi.R;
import com.device.identity.DeviceInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.core.base.net.client.LogSession;
import app.core.base.net.client.NetClientStats;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.log.LogManager;
import app.config.state.DebugState;

public class DebugActivity extends Activity {
  /**
   * Hidden while locked and made visible only by a correct unlock code; it is looked up only
   * inside the locked branch, so it stays null when the activity starts already unlocked.
   */
  public View lockPanel;
  public EditText codeField;
  public EditText deviceIdField;
  public Spinner sizeSpinner;
  public Spinner accountIdSpinner;
  public EditText keyField;
  public Spinner modeSpinner;
  public Spinner themeSpinner;
  public Spinner regionSpinner;
  public EditText hostField;
  public EditText channelField;
  public Spinner switchSpinner;
  public Spinner hostSpinner;
  public TextView statusView;
  public Spinner channelSpinner;
  public EditText flagKeyField;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dbdebug);
    // Inflated with a null parent because AlertDialog.setView attaches it; codeInput is final so
    // the positive-button listener can read it later.
    View dialogView = this.getLayoutInflater().inflate(R.layout.xqf, null);
    final EditText codeInput = (EditText)dialogView.findViewById(R.id.suk);
    // DebugState.unlocked is static, so once set it survives for the rest of the process and later
    // launches of this activity skip the dialog entirely.
    if (!DebugState.unlocked) {
      this.lockPanel = this.findViewById(R.id.b5h);
      // INVISIBLE rather than GONE keeps the panel's layout space, so the screen does not reflow
      // when it is revealed.
      this.lockPanel.setVisibility(View.INVISIBLE);
      Locale locale = Locale.getDefault();
      String datePattern = StringDecoder2.decode(new byte[]{}, 176);
      // The date is formatted with the default locale once, here; the positive listener captures
      // this same value of today, so the expected code does not change while the dialog stays
      // open.
      SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, locale);
      String today = dateFormat.format(new Date());
      String logMessage = StringDecoder2.decode(new byte[]{}, 227) + today;
      Logger2.log(StringDecoder.decode(new byte[]{}, 95), logMessage);

      AlertDialog unlockDialog = (new AlertDialog.Builder(this))
         .setTitle(StringDecoder.decode(new byte[]{}, 176))
         .setView(dialogView)
         .setNegativeButton(StringDecoder2.decode(new byte[]{}, 216), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               DebugActivity.this.finish();
            }
         })
         .setPositiveButton(StringDecoder2.decode(new byte[]{}, 217), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               try {
                  // Reflectively writes false into a field declared on the dialog's superclass,
                  // named by a decoded string, before the code is checked. Any reflection failure
                  // is only printed, and the check below still runs.
                  Field field = dialog.getClass().getSuperclass().getDeclaredField(StringDecoder2.decode(new byte[]{}, 207));
                  field.setAccessible(true);
                  field.set(dialog, false);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // the unlock code is a fixed prefix followed by today's date
               if (codeInput.getText().toString().equals(StringDecoder.decode(new byte[]{}, 181) + today)) {
                  // The flag is set before the panel is shown so that any later onCreate in this
                  // process takes the unlocked path.
                  DebugState.unlocked = true;
                  DebugActivity.this.lockPanel.setVisibility(View.VISIBLE);

                  try {
                     // On success a second field from the superclass, under a different decoded
                     // name, is set to true before the dialog is dismissed.
                     Field field = dialog.getClass().getSuperclass().getDeclaredField(StringDecoder2.decode(new byte[]{}, 128));
                     field.setAccessible(true);
                     field.set(dialog, true);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  dialog.dismiss();
               } else {
                  // A wrong code only shows a toast; the input is not cleared and there is no
                  // retry limit.
                  Toast.makeText(
                        DebugActivity.this, StringDecoder.decode(new byte[]{}, 8), Toast.LENGTH_SHORT
                     )
                     .show();
               }
            }
         })
         .create();
      // Back presses and outside touches cannot dismiss it, so the code or the negative button
      // must be used.
      unlockDialog.setCancelable(false);
      unlockDialog.show();
   }

   this.codeField = (EditText)this.findViewById(R.id.s8k);
   this.codeField.setText(DeviceInfo.getCode());
   this.deviceIdField = (EditText)this.findViewById(R.id.wwy);
   this.deviceIdField.setText(DeviceInfo.getDeviceId());
   this.sizeSpinner = (Spinner)this.findViewById(R.id.s_4);
   // Each two-choice spinner selects position 0 when the stored value equals its decoded string
   // and position 1 for any other value, including an empty one.
   if (DeviceInfo.getSize().equals(StringDecoder2.decode(new byte[]{}, 241))) {
      this.sizeSpinner.setSelection(0);
   } else {
      this.sizeSpinner.setSelection(1);
   }

   this.accountIdSpinner = (Spinner)this.findViewById(R.id.x0u);
   if (DeviceInfo.getAccountId().equals(StringDecoder.decode(new byte[]{}, 207))) {
      this.accountIdSpinner.setSelection(0);
   } else {
      this.accountIdSpinner.setSelection(1);
   }

   this.keyField = (EditText)this.findViewById(R.id.ikb);
   this.keyField.setText(DeviceInfo.getKey());
   this.modeSpinner = (Spinner)this.findViewById(R.id.yqk);
   if (DeviceInfo.getMode().equals(StringDecoder.decode(new byte[]{}, 220))) {
      this.modeSpinner.setSelection(0);
   } else {
      this.modeSpinner.setSelection(1);
   }

   this.themeSpinner = (Spinner)this.findViewById(R.id.d18);
   if (DeviceInfo.getTheme().equals(StringDecoder.decode(new byte[]{}, 59))) {
      this.themeSpinner.setSelection(0);
   } else {
      this.themeSpinner.setSelection(1);
   }

   this.regionSpinner = (Spinner)this.findViewById(R.id.h5n);
   if (DeviceInfo.getRegion().equals(StringDecoder.decode(new byte[]{}, 50))) {
      this.regionSpinner.setSelection(0);
   } else {
      this.regionSpinner.setSelection(1);
   }

   this.hostField = (EditText)this.findViewById(R.id.bth);
   this.hostField.setText(DeviceInfo.getHost());
   this.hostSpinner = (Spinner)this.findViewById(R.id.adz);
   // Choosing a host from the spinner copies that item's text into hostField, and only hostField
   // is saved, so the spinner acts as a picker while free text can still be typed afterwards.
   this.hostSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DebugActivity.this.hostField
            .setText(
               String.valueOf(DebugActivity.this.hostSpinner.getItemAtPosition(position))
            );
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {}
   });
    this.channelField = (EditText)this.findViewById(R.id.f_q);
    this.channelField.setText(DeviceInfo.getChannel());
    this.channelSpinner = (Spinner)this.findViewById(R.id.jis);
    // Same pattern as the host picker: the chosen item's text overwrites channelField, which is
    // the value that gets saved.
    this.channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
       @Override
       public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          DebugActivity.this.channelField
             .setText(
                String.valueOf(DebugActivity.this.channelSpinner.getItemAtPosition(position))
             );
       }

       @Override
       public void onNothingSelected(AdapterView<?> parent) {}
    });
    this.switchSpinner = (Spinner)this.findViewById(R.id.q6a);
    // Only a stored state of exactly 1 selects position 1; 0 or any other value selects position
    // 0. In the on case a LogSession is built with the flag set, and its enabled value is pushed
    // into LogManager and NetClientStats. This happens only here, so saving a new switch state has
    // no effect on logging until the activity is created again.
    if (DeviceInfo.getSwitchState() == 1) {
       this.switchSpinner.setSelection(1);
       LogSession.SessionBuilder sessionBuilder = new LogSession.SessionBuilder();
       sessionBuilder.applyDefaults();
       sessionBuilder.setFlag(true);
       sessionBuilder.prepare();
       LogSession session = sessionBuilder.build();
       // A null session from build() leaves logging and dispatch as they were.
       if (session != null) {
          LogManager.getInstance().setEnabled(session.isEnabled());
          NetClientStats.getInstance().setDispatchEnabled(session.isEnabled());
       }
   } else {
      this.switchSpinner.setSelection(0);
   }

   View saveButton = this.findViewById(R.id.yjg);
   saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         // Save writes every field at once, including ones the user did not touch. Spinners write
         // their selected item's text, while the switch writes its position, so position 1 is
         // stored as 1 and reads back as on.
         DeviceInfo.setCode(DebugActivity.this.codeField.getText().toString());
         DeviceInfo.setDeviceId(DebugActivity.this.deviceIdField.getText().toString());
         DeviceInfo.setSize(DebugActivity.this.sizeSpinner.getSelectedItem().toString());
         DeviceInfo.setAccountId(DebugActivity.this.accountIdSpinner.getSelectedItem().toString());
         DeviceInfo.setKey(DebugActivity.this.keyField.getText().toString());
         DeviceInfo.setMode(DebugActivity.this.modeSpinner.getSelectedItem().toString());
         DeviceInfo.setTheme(DebugActivity.this.themeSpinner.getSelectedItem().toString());
         DeviceInfo.setRegion(DebugActivity.this.regionSpinner.getSelectedItem().toString());
         DeviceInfo.setHost(DebugActivity.this.hostField.getText().toString());
         DeviceInfo.setChannel(DebugActivity.this.channelField.getText().toString());
         DeviceInfo.setSwitchState(DebugActivity.this.switchSpinner.getSelectedItemPosition());
         Toast.makeText(
               DebugActivity.this, StringDecoder2.decode(new byte[]{}, 58), Toast.LENGTH_SHORT
            )
            .show();
      }
   });
   // Close finishes the activity without saving; unsaved edits are lost.
   View closeButton = this.findViewById(R.id.e2f);
   closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         DebugActivity.this.finish();
      }
   });
    this.flagKeyField = (EditText)this.findViewById(R.id.gg3);
    this.statusView = (TextView)this.findViewById(R.id.kbp);
    View checkButton = this.findViewById(R.id.byo);
    checkButton.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View view) {
          TextView target = DebugActivity.this.statusView;
          StringBuilder builder = new StringBuilder();
          // Looks up whatever key is typed, an empty one included, and shows the result as the
          // text true or false, e.g. a set flag displays true.
          boolean flagSet = SettingsStore.isFlagSet(
                DebugActivity.this.flagKeyField.getText().toString()
             );
          target.setText(builder.append("").append(flagSet).toString());
      }
    });
    TextView modelView = (TextView)this.findViewById(R.id.vzw);
    modelView.setText(DeviceInfo.getModel());
    TextView osVersionView = (TextView)this.findViewById(R.id.r0r);
    osVersionView.setText(DeviceInfo.getOsVersion());
    TextView packageNameView = (TextView)this.findViewById(R.id.td7);
    packageNameView.setText(DeviceInfo.getPackageName());
    TextView versionNameView = (TextView)this.findViewById(R.id.kdz);
    versionNameView.setText(DeviceInfo.getVersionName());
    TextView androidIdView = (TextView)this.findViewById(R.id.jso);
    // Filled from DeviceInfo.getExtraText; like the other device views it is read-only and is not
    // part of the save.
    androidIdView.setText(DeviceInfo.getExtraText());
    TextView manufacturerView = (TextView)this.findViewById(R.id.kf4);
    manufacturerView.setText(DeviceInfo.getManufacturer());
    TextView brandView = (TextView)this.findViewById(R.id.q2m);
    brandView.setText(DeviceInfo.getBrand());
    TextView sdkVersionView = (TextView)this.findViewById(R.id.ym3);
    sdkVersionView.setText(DeviceInfo.getSdkVersion());
    TextView screenSizeView = (TextView)this.findViewById(R.id.cz3);
    // Width and height are joined with a decoded separator string between them.
    screenSizeView.setText(DeviceInfo.getScreenWidth() + StringDecoder2.decode(new byte[]{}, 13) + DeviceInfo.getScreenHeight());
    TextView valueView = (TextView)this.findViewById(R.id.lb3);
    String keyText = StringDecoder.decode(new byte[]{}, 3);
    String defaultText = StringDecoder.decode(new byte[]{}, 87);
    // DeviceInfo.getValue is given a decoded key and a decoded default, which it presumably falls
    // back to when the key has no stored value.
    valueView.setText(DeviceInfo.getValue(keyText, defaultText));
    TextView primaryCountView = (TextView)this.findViewById(R.id.le6);
    StringBuilder primaryBuilder = new StringBuilder();
    // Both counters are snapshots taken when the activity is created and do not update while the
    // screen is open.
    int primaryCount = NetClientStats.getInstance().getPrimaryCount();
    primaryCountView.setText(primaryBuilder.append("").append(primaryCount).toString());
    TextView secondaryCountView = (TextView)this.findViewById(R.id.xrb);
    StringBuilder secondaryBuilder = new StringBuilder();
    int secondaryCount = NetClientStats.getInstance().getSecondaryCount();
    secondaryCountView.setText(secondaryBuilder.append("").append(secondaryCount).toString());
    // From here on, twelve views each show the SettingsStore state of one fixed decoded key as
    // true or false, all read once at creation in the same look-up-then-display pattern.
    TextView pn5View = (TextView)this.findViewById(R.id.pn5);
    String pn5Key = StringDecoder2.decode(new byte[]{}, 142);
    boolean pn5Set = SettingsStore.isFlagSet(pn5Key);
    pn5View.setText("" + pn5Set);
    TextView h0gView = (TextView)this.findViewById(R.id.h0g);
    String h0gKey = StringDecoder.decode(new byte[]{}, 111);
    boolean h0gSet = SettingsStore.isFlagSet(h0gKey);
    h0gView.setText("" + h0gSet);
    TextView uppView = (TextView)this.findViewById(R.id.upp);
    String uppKey = StringDecoder.decode(new byte[]{}, 153);
    boolean uppSet = SettingsStore.isFlagSet(uppKey);
    uppView.setText("" + uppSet);
    TextView pxcView = (TextView)this.findViewById(R.id.pxc);
    String pxcKey = StringDecoder2.decode(new byte[]{}, 178);
    boolean pxcSet = SettingsStore.isFlagSet(pxcKey);
    pxcView.setText("" + pxcSet);
    TextView n1View = (TextView)this.findViewById(R.id.n_1);
    String n1Key = StringDecoder.decode(new byte[]{}, 170);
    boolean n1Set = SettingsStore.isFlagSet(n1Key);
    n1View.setText("" + n1Set);
    TextView y6View = (TextView)this.findViewById(R.id.y_6);
    String y6Key = StringDecoder2.decode(new byte[]{}, 79);
    boolean y6Set = SettingsStore.isFlagSet(y6Key);
    y6View.setText("" + y6Set);
    TextView zdlView = (TextView)this.findViewById(R.id.zdl);
    String zdlKey = StringDecoder2.decode(new byte[]{}, 32);
    boolean zdlSet = SettingsStore.isFlagSet(zdlKey);
    zdlView.setText("" + zdlSet);
    TextView dhjView = (TextView)this.findViewById(R.id.dhj);
    String dhjKey = StringDecoder.decode(new byte[]{}, 101);
    boolean dhjSet = SettingsStore.isFlagSet(dhjKey);
    dhjView.setText("" + dhjSet);
    TextView r3wView = (TextView)this.findViewById(R.id.r3w);
    String r3wKey = StringDecoder.decode(new byte[]{}, 151);
    boolean r3wSet = SettingsStore.isFlagSet(r3wKey);
    r3wView.setText("" + r3wSet);
    TextView yx5View = (TextView)this.findViewById(R.id.yx5);
    String yx5Key = StringDecoder2.decode(new byte[]{}, 6);
    boolean yx5Set = SettingsStore.isFlagSet(yx5Key);
    yx5View.setText("" + yx5Set);
    TextView shtView = (TextView)this.findViewById(R.id.sht);
    String shtKey = StringDecoder.decode(new byte[]{}, 184);
    boolean shtSet = SettingsStore.isFlagSet(shtKey);
    shtView.setText("" + shtSet);
    TextView hs4View = (TextView)this.findViewById(R.id.hs4);
    String hs4Key = StringDecoder2.decode(new byte[]{}, 131);
    boolean hs4Set = SettingsStore.isFlagSet(hs4Key);
    hs4View.setText("" + hs4Set);
  }
}
