/*
 * Robolectric tests drive MainActivity the way a user would. Tiles open dialogs for type, colour
 * and size, the toolbar's create item shows a QR code in a dialog, and the toolbar's navigation
 * icon opens an energy dialog with ad refills. Each test gets a fresh activity from launch, while
 * restart destroys and relaunches it to check what outlives the instance. Energy is read from the
 * activity's private preferences under "energia" and shown as one of six flash icons. Generated
 * codes are decoded back with ZXing's QRCodeReader, so content, size and colours are checked on
 * real pixels, including a PNG read back from disk.
 */
package br.e20c.criarqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Indexed by energy level, so FLASH[n] is the icon expected at level n, from 0 up to 5.
     */
    private static final int[] FLASH = {R.drawable.flash_0, R.drawable.flash_1, R.drawable.flash_2,
            R.drawable.flash_3, R.drawable.flash_4, R.drawable.flash_5};

    /**
     * Kept so restart can drive this instance through its lifecycle before a new one is built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void restart() {
        // Pause, stop and destroy follow the real shutdown order. Preferences written by this
        // instance stay in place for the next one that launch builds.
        controller.pause().stop().destroy();
        launch();
    }

    @Test
    public void opensMainScreen() {
        // A fresh start is at full energy, so the icon is flash_5.
        assertEquals(R.drawable.flash_5, icon());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Criar", toolbar.getMenu().findItem(R.id.create).getTitle().toString());
        for (int tile : new int[]{R.id.clickColor, R.id.clickSize, R.id.clickTipo, R.id.clickLer}) {
            LinearLayout layout = activity.findViewById(tile);
            assertTrue(((TextView) layout.getChildAt(0)).getText().length() > 0);
        }
        // The input area stays hidden until a type is picked, as choosesType shows.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEntrada).getVisibility());
        assertTrue(activity.findViewById(R.id.adView2) instanceof AdView);
    }

    @Test
    public void choosesType() {
        int[] tipos = {R.id.tipoTexto, R.id.tipoEmail, R.id.tipoLink};
        String[] rotulos = {"Texto:", "E-mail:", "Link:"};
        String[] dicas = {"Insira o texto aqui.", "Insira o endere\u00e7o de E-mail aqui.",
                "Insira o link ou qualquer endere\u00e7o da web aqui."};
        // tipos, rotulos and dicas line up by index. Picking a type closes the dialog, so each
        // round opens it again.
        for (int i = 0; i < tipos.length; i++) {
            Dialog dialog = open(R.id.clickTipo);
            dialog.findViewById(tipos[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEntrada).getVisibility());
            assertEquals(rotulos[i], ((TextView) activity.findViewById(R.id.tipoEntrada)).getText().toString());
            assertEquals(dicas[i], ((EditText) activity.findViewById(R.id.edtEntrada)).getHint().toString());
        }
    }

    @Test
    public void makesQrCodeInChosenColoursAndSize() throws Exception {
        chooseColours(R.id.blue, R.id.yellow);
        open(R.id.clickSize).findViewById(R.id.medio).performClick();

        // Accented Latin, the euro sign and CJK characters make the decode prove that non-ASCII
        // text survives encoding.
        Bitmap bitmap = makeCode("S\u00e3o Paulo \u20ac \u65e5\u672c");

        assertEquals(384, bitmap.getWidth());
        assertEquals(384, bitmap.getHeight());
        assertEquals("S\u00e3o Paulo \u20ac \u65e5\u672c", decode(bitmap));
        // The corner lies in the margin around the modules, so it must be the background colour.
        assertEquals(Color.YELLOW, bitmap.getPixel(0, 0));
        assertTrue(containsColour(bitmap, Color.BLUE));
        // Each code made spends one unit, so 5 goes to 4 and the icon follows.
        assertEquals(4, energy());
        assertEquals(R.drawable.flash_4, icon());
    }

    @Test
    public void refusesCodeWithoutTypeOrText_andStartsAt256() throws Exception {
        // With no type yet, create only toasts. With a type but empty text, it toasts again.
        tapCreate();
        assertEquals("Voc\u00ea deve escolher um tipo Primeiro", ShadowToast.getTextOfLatestToast());
        open(R.id.clickTipo).findViewById(R.id.tipoLink).performClick();
        tapCreate();
        assertEquals("Voc\u00ea deve preencher algo para converter em QR code", ShadowToast.getTextOfLatestToast());
        // Neither refusal spends energy or leaves a dialog showing; the latest dialog is the
        // closed type picker.
        assertEquals(5, energy());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // No size chosen: the first code is 256 a side.
        assertEquals(256, makeCode("a").getWidth());
    }

    @Test
    public void choosesEachColourForMainAndBackground() {
        int[] ids = {R.id.white, R.id.black, R.id.blue, R.id.green, R.id.red, R.id.ciano, R.id.cinza,
                R.id.cinzaEscuro, R.id.magenta, R.id.yellow};
        int[] cores = {Color.WHITE, Color.BLACK, Color.BLUE, Color.GREEN, Color.RED, Color.CYAN, Color.GRAY,
                Color.DKGRAY, Color.MAGENTA, Color.YELLOW};
        for (int i = 0; i < ids.length; i++) {
            // Using the same colour for both picks checks both getters against cores[i].
            chooseColours(ids[i], ids[i]);
            assertEquals(cores[i], activity.dados.getCorPrincipal());
            assertEquals(cores[i], activity.dados.getCorFundo());
        }
        // With black as the main colour and gray as the background, the last toast names gray as
        // the background.
        chooseColours(R.id.black, R.id.cinza);
        assertEquals("Cor cinza escolhida para fundo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosesSize() {
        int[] tamanhos = {R.id.pequeno, R.id.medio, R.id.grande};
        int[] lados = {256, 384, 512};
        for (int i = 0; i < tamanhos.length; i++) {
            Dialog dialog = open(R.id.clickSize);
            dialog.findViewById(tamanhos[i]).performClick();
            assertFalse(dialog.isShowing());
            // Each pick is checked through the width of the next code: pequeno gives 256, medio
            // 384 and grande 512.
            assertEquals(lados[i], makeCode("tamanho").getWidth());
        }
        // A size of 10 or less keeps the last one.
        activity.dados.setSize(10);
        // setSize(10) is at or below the limit, so the code stays at 512 from the earlier grande
        // pick.
        assertEquals(512, makeCode("tamanho").getWidth());
    }

    @Test
    public void savesNumberedPngsAcrossRestart() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The directory may not exist yet, and the saved file needs it.
        downloads.mkdirs();
        String[] textos = {"um", "dois", "tres"};
        for (int n = 1; n <= 3; n++) {
            // Restarting before the third save checks that numbering survives it, so the file is
            // "qrcode 3.png" and not "qrcode 1.png".
            if (n == 3) {
                restart();
            }
            makeCode(textos[n - 1]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btDownloadSucess).performClick();
            assertFalse(dialog.isShowing());
            BufferedImage png = ImageIO.read(new File(downloads, "qrcode " + n + ".png"));
            int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
            // Decoding the PNG read back from disk proves the file holds the code for that text.
            assertEquals(textos[n - 1], decode(png.getWidth(), png.getHeight(), pixels));
        }
    }

    @Test
    public void sharesCodeThroughMediaStore() {
        // The host's media store: Robolectric numbers its first insert 1 and keeps what is written to it.
        Uri esperado = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream imagem = new ByteArrayOutputStream();
        // Bytes written to the expected Uri are collected in imagem, so the size check proves the
        // PNG was written.
        shadowOf(activity.getContentResolver()).registerOutputStream(esperado, imagem);
        makeCode("compartilhar");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btShareSucess).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared stream must be the Uri the insert returned.
        assertEquals(esperado, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(imagem.size() > 0);

        // Nothing takes the second insert, so the media store gives no Uri: a toast, no chooser.
        makeCode("falha");
        ShadowDialog.getLatestDialog().findViewById(R.id.btShareSucess).performClick();
        assertEquals("N\u00e3o foi poss\u00edvel compartilhar a imagem", ShadowToast.getTextOfLatestToast());
        // Nothing was queued after the failed share, so the next started activity is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void meteringSpendsOneACodeRefusesAtZeroAndOutlivesRestart() {
        // Five codes from full take the level through 4, 3, 2, 1 and 0, with a matching icon at
        // each step.
        for (int nivel = 4; nivel >= 0; nivel--) {
            makeCode("energia");
            assertEquals(nivel, energy());
            assertEquals(FLASH[nivel], icon());
        }
        // At zero, create shows the energy message instead of a code. There is no imgQrSucess, and
        // the level does not go below 0.
        tapCreate();
        Dialog semEnergia = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mesage_energia), message(semEnergia));
        assertNull(semEnergia.findViewById(R.id.imgQrSucess));
        assertEquals(0, energy());

        restart();
        // Level 0 and its icon persist through the restart.
        assertEquals(FLASH[0], icon());
        assertEquals(activity.getString(R.string.mesage_mais_energia), message(tapIcon()));
    }

    @Test
    public void videoRefillsThree() {
        refillsFromZero("mRewardedAd", R.id.btVideo, 3);
    }

    @Test
    public void interstitialRefillsOne() {
        refillsFromZero("rewardedInterstitialAd", R.id.btInter, 1);
    }

    @Test
    public void refillsStopAtFive_andOnlyLoadedAdsAreOffered() {
        // One code leaves 4. The video's 3 would give 7, but the level stays at 5, and the
        // interstitial at 5 changes nothing.
        makeCode("quatro");
        tapIcon().findViewById(R.id.btVideo).performClick();
        assertEquals(5, energy());
        tapIcon().findViewById(R.id.btInter).performClick();
        assertEquals(5, energy());

        // With both ad fields null the activity holds no loaded ad, and the dialog hides both
        // buttons.
        ReflectionHelpers.setField(activity, "mRewardedAd", null);
        ReflectionHelpers.setField(activity, "rewardedInterstitialAd", null);
        Dialog dialog = tapIcon();
        assertEquals(View.GONE, dialog.findViewById(R.id.btVideo).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btInter).getVisibility());
    }

    // ---------------- helpers ----------------

    /** Spends all energy, taps the ad's button and checks the new level, its icon and a newly loaded ad. */
    private void refillsFromZero(String anuncio, int botao, int nivel) {
        // Five codes take a fresh activity from 5 down to 0.
        for (int i = 0; i < 5; i++) {
            makeCode("gasto");
        }
        Object ad = ReflectionHelpers.getField(activity, anuncio);
        tapIcon().findViewById(botao).performClick();
        assertEquals(nivel, energy());
        assertEquals(FLASH[nivel], icon());
        // After the reward, a new ad must be loaded. The load shown in the document calls
        // onAdLoaded at once with a new instance, so the field holds a different object.
        assertNotSame(ad, ReflectionHelpers.getField(activity, anuncio));
    }

    private Dialog tapIcon() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The AppCompat Toolbar shows its navigation icon as an ImageButton child, so every such
        // child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.mesage_sem_energia)).getText().toString();
    }

    private Dialog open(int tile) {
        activity.findViewById(tile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void chooseColours(int principal, int fundo) {
        Dialog first = open(R.id.clickColor);
        assertEquals("Escolha a cor principal do seu QR Code", title(first));
        first.findViewById(principal).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertEquals("Agora escolha a cor de fundo", title(second));
        second.findViewById(fundo).performClick();
        assertFalse(second.isShowing());
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tituloCor)).getText().toString();
    }

    /** Chooses the text type if none is chosen, types the text, taps create and returns the code shown. */
    Bitmap makeCode(String texto) {
        // A type below 1 means none is chosen, and create would refuse, so the text type is picked
        // first.
        if (activity.dados.getType() < 1) {
            open(R.id.clickTipo).findViewById(R.id.tipoTexto).performClick();
        }
        ((EditText) activity.findViewById(R.id.edtEntrada)).setText(texto);
        tapCreate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null image here means create showed some other dialog, such as the energy message.
        ImageView image = dialog.findViewById(R.id.imgQrSucess);
        assertNotNull(image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private void tapCreate() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the create item's handler as a menu tap would.
        toolbar.getMenu().performIdentifierAction(R.id.create, 0);
    }

    private int energy() {
        // The -1 default tells an unset level apart from a real 0.
        return activity.getPreferences(Context.MODE_PRIVATE).getInt("energia", -1);
    }

    private int icon() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills ARGB ints row by row, which is the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    private static String decode(int width, int height, int[] pixels) throws Exception {
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer thresholds by local luminance, so blue modules on a yellow background
        // still split into dark and light.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static boolean containsColour(Bitmap bitmap, int colour) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Returns at the first exact ARGB match, scanning row by row.
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }
}
