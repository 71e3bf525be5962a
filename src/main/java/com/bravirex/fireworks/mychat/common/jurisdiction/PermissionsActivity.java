/*
 * Requests runtime permissions on behalf of a caller and reports the outcome as its activity
 * result. startActivityForResult packs the permission names into the intent. onCreate sets the
 * result to denied, then either finishes at once if all permissions are already held or asks the
 * system. onRequestPermissionsResult turns the system's answer into the result and finishes.
 */
package com.bravirex.fireworks.mychat.common.jurisdiction;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions in the extra and answers its caller with result 0 when all are
 * granted, 1 otherwise (also when left with back). Callers start it for a result with request
 * code 0 and retry their action on result 0.
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "me.chunyu.clwang.permission.extra_permission";
    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * requestCode is the caller's own and comes back in its onActivityResult.
     * PERMISSION_REQUEST_CODE is used only for the system request made in onCreate.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Denied is set first, so any finish before a full grant, back included, reports 1.
        setResult(PERMISSIONS_DENIED);
        // Only on first creation; a recreated activity does not ask again.
        if (savedInstanceState == null) {
            if (new PermissionsChecker(this).lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                setResult(PERMISSIONS_GRANTED);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied, as does any single denial; for example,
        // {granted, denied} gives result 1.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            setResult(PERMISSIONS_GRANTED);
        } else {
            // The toast appears only on denial. The result stays at the denied value set in
            // onCreate.
            Toast.makeText(this, "缺少必要权限，请在设置中开启", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
