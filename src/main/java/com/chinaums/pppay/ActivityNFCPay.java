/*
 * Runs the NFC payment screen. On creation it builds a five-state machine from the saved NFC
 * state, then dispatches a transition to the state that matches the SE-mode and seed-installed
 * checks. A listener writes each transition's target back to preferences. A broadcast receiver,
 * registered for the life of the activity, shows a shared cancelable success dialog on the
 * online-dialog action; cancelling that dialog resets the machine to state 16 and may finish the
 * screen. onResume decides whether the seed-download prompt is shown, and the static paused flag
 * tracks whether the screen is in the foreground.
 */
package com.chinaums.pppay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ActivityCollector;
import unnamed.EventDispatcher;
import unnamed.NfcState;
import unnamed.NfcStatePrefs;
import unnamed.OnPromptConfirmListener;
import unnamed.PayUtils;
import unnamed.R;
import unnamed.StateMachine;

public class ActivityNFCPay extends BasicActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Static and shared across instances: it is false only between onResume and the next onPause,
     * onDestroy or dialog cancel, and it starts true so the screen counts as paused before its
     * first resume.
     */
    public static boolean paused = true;

    private ImageView backButton;
    private TextView downloadSeedButton;
    private LinearLayout downloadSeedContainer;
    private TextView tipsDownloadSeed;
    private BroadcastReceiver nfcStateReceiver = null;
    /**
     * Custom action the receiver listens for alongside NFC adapter changes; a broadcast with it
     * marks the payment as succeeded and shows the success dialog.
     */
    public static String showOnlineDialogAction = "qmfHceCardServiceShowOnlineDialog";
    private NfcAdapter nfcAdapter;
    private boolean paySucceeded = false;
    /**
     * Stays 0 until the online-dialog broadcast sets it to 1; onCancel finishes the activity only
     * when it is 1 or 2.
     */
    private int resultStatus = 0;
    private String merchantUserId;
    /**
     * Static, so later instances see it; the receiver builds it lazily and reuses it while
     * non-null, and onCancel and onDestroy clear it.
     */
    private static Dialog payDialog;

    /**
     * Static so resetNfcState can reach the machine of the most recently created instance; each
     * onCreate replaces it.
     */
    private static StateMachine stateMachine;

    /**
     * Moves the machine to state 16 from wherever it is by dispatching a transition, which the
     * listener then persists; it does nothing if no instance has been created yet.
     */
    public static void resetNfcState() {
        if (stateMachine != null) {
            NfcState currentState = stateMachine.getCurrentState();
            NfcState targetState = new NfcState(16);
            NfcState.Transition stateChange = new NfcState.Transition(currentState.getValue(), targetState.getValue(), null);
            stateMachine.events.dispatch(stateChange);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismiss can throw if the window is gone; the field is cleared either way on the next
        // line.
        if (payDialog != null && payDialog.isShowing()) {
            try {
                payDialog.dismiss();
            } catch (Exception e) {
                payDialog = null;
            }
        }
        payDialog = null;

        paused = true;
        paySucceeded = false;
        // Same reset as resetNfcState but without the null check, so onCreate must already have
        // set stateMachine.
        NfcState currentState = stateMachine.getCurrentState();
        NfcState targetState = new NfcState(16);
        NfcState.Transition stateChange = new NfcState.Transition(currentState.getValue(), targetState.getValue(), null);
        stateMachine.events.dispatch(stateChange);
        // With resultStatus 0 the screen stays open after the dialog closes; status 1, set by the
        // online-dialog broadcast, closes it.
        if (1 == resultStatus) {
            this.getResources().getString(R.string.pos_pay_status_1019);
            finish();
        } else if (2 == resultStatus) {
            this.getResources().getString(R.string.pos_pay_status_0000);
            finish();
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == backButton) {
            onBackPressed();
        } else if (v == downloadSeedButton) {

            // Sends the merchant id (an empty string when the launching intent had none), MODE
            // 256, and this class's simple name as pageFrom.
            Intent intent = new Intent(this, IdentityVerifyActivity.class);
            intent.putExtra("merchantUserId", merchantUserId);
            intent.putExtra("MODE", 256);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pageFrom", ActivityNFCPay.class.getSimpleName());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_pay);

        backButton = (ImageView) findViewById(R.id.iv_back);
        downloadSeedButton = (TextView) findViewById(R.id.tv_download_seed);
        downloadSeedContainer = (LinearLayout) findViewById(R.id.download_seed_container);
        tipsDownloadSeed = (TextView) findViewById(R.id.tv_tips_download_seed);
        backButton.setOnClickListener(this);
        downloadSeedButton.setOnClickListener(this);
        // Defaults to an empty string when the launching intent has no such extra.
        merchantUserId = getIntent().hasExtra("merchantUserId") ? getIntent().getStringExtra("merchantUserId") : "";
        // Last persisted state; any value outside 17–20 falls to the default branch and starts the
        // machine in state 16.
        int state = NfcStatePrefs.getNfcState(getApplicationContext());

        // All five states are added before setCurrentState and before the transition dispatched
        // further down.
        stateMachine = new StateMachine();
        NfcState initialState = new NfcState(16);
        NfcState norFlashInstalled = new NfcState(17);
        NfcState norFlashUninstalled = new NfcState(18);
        NfcState seFlashInstalled = new NfcState(19);
        NfcState seFlashUninstalled = new NfcState(20);
        stateMachine.addState(initialState);
        stateMachine.addState(norFlashInstalled);
        stateMachine.addState(norFlashUninstalled);
        stateMachine.addState(seFlashInstalled);
        stateMachine.addState(seFlashUninstalled);
        switch (state) {
            case 17:
                stateMachine.setCurrentState(norFlashInstalled);
                break;
            case 18:
                stateMachine.setCurrentState(norFlashUninstalled);
                break;
            case 19:
                stateMachine.setCurrentState(seFlashInstalled);
                break;
            case 20:
                stateMachine.setCurrentState(seFlashUninstalled);
                break;
            default:
                stateMachine.setCurrentState(initialState);
        }
        // Persist every state transition
        stateMachine.events.addListener(new EventDispatcher.Listener() {
            @Override
            public final void onEvent(Object event) {
                // Every branch saves the target value, so each dispatched transition persists its
                // to-state whatever its from-state; for example, 18 to 17 stores 17.
                NfcState.Transition stateChange = (NfcState.Transition) event;
                int originalState = stateChange.from;
                int currentState = stateChange.to;
                if (currentState == 16) {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                } else if (originalState == 18 && currentState == 17) {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                } else if (originalState == 17 && currentState == 18) {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                } else if (originalState == 20 && currentState == 19) {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                } else if (originalState == 19 && currentState == 20) {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                } else {
                    NfcStatePrefs.saveNfcState(getApplicationContext(), currentState);
                }
            }
        });
        // Recomputes the state from the device instead of trusting the saved one: SE mode picks 19
        // or 20, otherwise 17 or 18, by whether the seed is installed. For example, a saved 18 in
        // non-SE mode with the seed now installed gives a transition from 18 to 17, which the
        // listener stores.
        NfcState installState = stateMachine.getCurrentState();
        NfcState retState;
        if (PayUtils.isSeMode(getApplicationContext())) {
            retState = PayUtils.isSeedInstalled(getApplicationContext(), false) ? new NfcState(19) : new NfcState(20);
        } else {
            retState = PayUtils.isSeedInstalled(getApplicationContext(), false) ? new NfcState(17) : new NfcState(18);
        }
        NfcState.Transition stateChange = new NfcState.Transition(installState.getValue(), retState.getValue(), null);
        stateMachine.events.dispatch(stateChange);

        // One receiver handles both the system NFC adapter broadcast and the custom action; the
        // adapter branch does nothing.
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        filter.addAction(showOnlineDialogAction);

        nfcStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {


                } else if (action.equals(showOnlineDialogAction)) {
                    // Set before the dialog is shown so that onCancel's finish decision sees
                    // status 1.
                    paySucceeded = true;
                    resultStatus = 1;


                    String message = getResources().getString(R.string.pay_success_dialog_title);

                    // Reuses the static dialog if one exists, but re-applies the cancel settings
                    // and listener each time so that cancelling reaches this instance's onCancel.
                    if (payDialog == null) {
                        payDialog = new Dialog(ActivityNFCPay.this, R.style.POSPassportDialog);
                        payDialog.setContentView(R.layout.dialog_seem_toast);
                    }
                    payDialog.setCanceledOnTouchOutside(true);
                    payDialog.setCancelable(true);
                    payDialog.setOnCancelListener(ActivityNFCPay.this);
                    TextView msgText = (TextView) payDialog.findViewById(R.id.toast_dialog_content_textview);
                    msgText.setText(message);

                    payDialog.show();
                    VdsAgent.showDialog(payDialog);
                }
            }
        };

        // From API 33 the receiver is registered as not exported, so other apps cannot send to it
        // while system broadcasts such as the NFC adapter change still arrive; older versions use
        // the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(nfcStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(nfcStateReceiver, filter);
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (PayUtils.isSeMode(getApplicationContext())) {
            // The enable-NFC prompt appears only in SE mode, with at least one card, on a device
            // whose NFC adapter exists and is switched off; confirming opens the system NFC
            // settings.
            if (PayUtils.getCardList(this).size() > 0 && nfcAdapter != null && !nfcAdapter.isEnabled()) {
                PayUtils.showPromptDialog(this, getResources().getString(R.string.offline_nfc_prompt), getResources().getString(R.string.open_nfc_prompt), 17, 0.0F, true, new OnPromptConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        Intent intentnfc = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
                        startActivity(intentnfc);

                    }
                });
            }
        }
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = true;
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(nfcStateReceiver);
        // The dialog belongs to this screen: the next screen builds its own.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        ActivityCollector.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // A downloaded seed hides the download row and switches the tip text. Otherwise the row
        // and tip are shown only when userInfo reports seedStatus "0", and both are hidden when
        // userInfo or its seedStatus is null.
        if (NfcStatePrefs.isSeedDownloaded(this)) {
            downloadSeedContainer.setVisibility(View.INVISIBLE);
            tipsDownloadSeed.setText(R.string.tips_nfc_has_downloaded);

        } else {
            if (userInfo != null && (userInfo.seedStatus != null && userInfo.seedStatus.equals("0"))) {
                tipsDownloadSeed.setVisibility(View.VISIBLE);
                tipsDownloadSeed.setText(R.string.text_nfc_pay_01);

                downloadSeedContainer.setVisibility(View.VISIBLE);
            } else {
                downloadSeedContainer.setVisibility(View.INVISIBLE);
                tipsDownloadSeed.setVisibility(View.INVISIBLE);
            }
        }

    }


}
