// Stand-in for the Google Play Games sign-in helper (a sign-in service, not rebuilt here): a
// user-initiated sign-in succeeds at once, and signOut signs out.
package br.com.nortaza.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static class SignInFailureReason {
    }

    private final Activity activity;
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn;

    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    /**
     * Only logs here; the real helper uses such results to finish a sign-in it was resolving.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d("GameHelper", "onActivityResult: req=" + requestCode + ", resp=" + responseCode);
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * Always false here, while the real helper reports true during a connection attempt.
     */
    public boolean isConnecting() {
        return false;
    }

    public void signOut() {
        signedIn = false;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public Dialog makeSimpleDialog(String message) {
        return makeSimpleDialog(null, message);
    }

    public Dialog makeSimpleDialog(String title, String message) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNeutralButton(android.R.string.ok, null).create();
    }

    public String getInvitationId() {
        return null;
    }

    public void reconnectClient() {
    }

    public boolean hasSignInError() {
        return false;
    }

    public SignInFailureReason getSignInError() {
        return null;
    }
}
