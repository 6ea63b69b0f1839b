/*
 * Robolectric tests of the scan path through MainActivity and LerCodigos. The scan helper taps the
 * clickLer tile and checks that the camera permission is requested and that ZXing's
 * CaptureActivity is started for a result. Two tests then hand that same intent back through
 * receiveResult, because the shadow replays a result only against an intent it recorded as started
 * for a result. A successful scan must open LerCodigos with the text and format as extras, and a
 * cancelled one must toast "Cancelled". The third test launches LerCodigos directly to check its
 * display and its share chooser.
 */
package br.e20c.criarqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LerCodigosTest {

    /** Taps clickLer and returns the scanner's request, after checking that the camera was asked for. */
    private static ShadowActivity.IntentForResult scan(MainActivity activity) {
        activity.findViewById(R.id.clickLer).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Only checks that CAMERA is among the permissions asked for in the last request, so
        // others may be requested alongside it.
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // This call consumes the recorded start, so each call of scan needs its own fresh tap.
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scanner.requestCode);
        return scanner;
    }

    @Test
    public void scanOpensLerCodigosWithTextAndFormat() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.IntentForResult scanner = scan(activity);
        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras ZXing's IntentIntegrator reads the
        // scanned text and format from.
        Intent resultado = new Intent()
                .putExtra("SCAN_RESULT", "https://exemplo.com.br")
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // The shadow finds the request code recorded for scanner.intent and calls MainActivity's
        // onActivityResult with it.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, resultado);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LerCodigos.class.getName(), started.getComponent().getClassName());
        assertEquals("https://exemplo.com.br", started.getStringExtra("resultado"));
        assertEquals("QR_CODE", started.getStringExtra("request"));
    }

    @Test
    public void cancelledScanSaysCancelled() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A null data intent together with RESULT_CANCELED is the cancelled case, and the test
        // expects the toast to read "Cancelled".
        shadowOf(activity).receiveResult(scan(activity).intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAndSharesScannedText() {
        // The ACTION_VIEW action is never read by LerCodigos, which reads only the two extras, so
        // only the explicit class name matters here.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("br.e20c.criarqrcode", LerCodigos.class.getName())
                .putExtra("resultado", "texto lido")
                .putExtra("request", "QR_CODE");
        // setup() runs create, start and resume, so onCreate has set the text and the title before
        // the asserts.
        LerCodigos activity = Robolectric.buildActivity(LerCodigos.class, intent).setup().get();
        assertEquals("texto lido", ((TextView) activity.findViewById(R.id.textoResult)).getText().toString());
        assertEquals("QR_CODE", activity.getTitle().toString());

        activity.findViewById(R.id.btShareText).performClick();
        // createChooser wraps the SEND intent, so the started activity is the chooser and the real
        // intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("texto lido", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
