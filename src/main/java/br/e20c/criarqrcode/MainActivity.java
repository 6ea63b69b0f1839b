/*
 * Lets the user pick a content kind (text, e-mail or link), a foreground and background color and
 * a pixel size, then encodes the typed input as a QR code bitmap with ZXing and shows it in a
 * dialog, from which it can be saved to the public Downloads folder or shared. A Dados instance
 * carries the chosen settings from the picker dialogs to the "create" menu action that builds the
 * code. Each creation spends one unit of the energia counter, which is persisted with the file
 * counter qtd in this activity's preferences through save and restored by recuperar. When energia
 * is zero, creation is refused and a dialog offers rewarded ads that add units back. The activity
 * can also launch a ZXing scanner and forward the scanned content to LerCodigos.
 */
package br.e20c.criarqrcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Implements OnUserEarnedRewardListener so the activity itself can be passed to the rewarded
 * interstitial's show call, which routes that reward to onUserEarnedReward.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, OnUserEarnedRewardListener {

    private Toolbar toolbar;
    private LinearLayout clickCor,clickSize,clickTipo,clickLer,layoutEntrada;
    /**
     * Dialogs are kept in fields so the anonymous click handlers can dismiss the dialog that is on
     * screen. dialogCriado is reassigned by both escolherTipo and createSucess, so it refers to
     * whichever of those was shown last.
     */
    private Dialog dialogCor;
    private Dialog dialogTamanho;
    private Dialog dialogCriado;
    private QRCodeWriter writer;
    private EditText edtEntrada;
    private ImageView imageQR;
    private String input;
    private TextView tEntrada;
    /**
     * Number of QR codes the user may still create. It starts at 5, and the reward handlers keep
     * it at 5 or below. recuperar overwrites it from preferences.
     */
    private int energia = 5;
    Dados dados;
    String tipo;
    /**
     * tipoEscolhido is 1 for text, 2 for e-mail and 3 for link, and any value below 1 means no
     * type yet. size is the requested edge of the square code in pixels. qtd numbers the saved PNG
     * files.
     */
    int tipoEscolhido,size,qtd;
    private AdView mAdView2;
    private File path;
    private RewardedAd mRewardedAd;
    private RewardedInterstitialAd rewardedInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        writer = new QRCodeWriter();
        dados = new Dados();
        clickCor = findViewById(R.id.clickColor);
        clickCor.setOnClickListener(this);
        clickSize = findViewById(R.id.clickSize);
        clickSize.setOnClickListener(this);
        clickTipo = findViewById(R.id.clickTipo);
        clickTipo.setOnClickListener(this);
        clickLer = findViewById(R.id.clickLer);
        clickLer.setOnClickListener(this);
        layoutEntrada = findViewById(R.id.layoutEntrada);
        edtEntrada = findViewById(R.id.edtEntrada);
        tEntrada = findViewById(R.id.tipoEntrada);
        // Public Downloads directory, used as the parent folder for the "qrcode N.png" files
        // written by the download button.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dados.setCorPrincipal(Color.BLACK);
        dados.setCorFundo(Color.WHITE);
        // Default edge length, used until the user picks a size larger than 10 in escolherTamanho.
        size = 256;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The navigation icon displays the remaining energy, and tapping it opens the
                // dialog that offers ads for more.
                acabouEnergia(getString(R.string.mesage_mais_energia));
            }
        });

        // Both ad formats start loading only after the Mobile Ads SDK reports that initialization
        // has finished. Until each load callback fires, its field stays null and its button in
        // acabouEnergia stays hidden.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadVideo();
                loadAdInter();
            }
        });
        mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);
    }
    //---------------------- CRIANDO E CONFIGURANDO O QR CODE-------------------------\\
    public void criarQrCode(String texto, int corFundo, int corPrincipal) {
        // The unit is taken and persisted before encoding starts, so a WriterException still costs
        // one unit. Example: energia 1 becomes 0 here, and the next request goes to the else
        // branch.
        if (energia > 0){
            energia--;
            save();
            // Only a chosen size overrides the field. Example: after "médio", getSize() returns
            // 384 and the matrix is requested at 384×384, while a value of 10 or less keeps the
            // previous size.
            if (dados.getSize() > 10) {
                size = dados.getSize();
            }
            Log.d("fora do if", String.valueOf(dados.getSize()));

            try {
                Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                // Level L is the lowest error-correction level, which leaves the most room for
                // data. UTF-8 lets accented text be encoded.
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");

                MultiFormatWriter wr = new MultiFormatWriter();

                // ZXing scales the modules and the quiet zone to fill the requested size. The
                // matrix can come out larger than size when the content needs more modules than
                // fit, which is why the loop uses the matrix's own width and height.
                BitMatrix bitMatrix = wr.encode(texto, BarcodeFormat.QR_CODE, size, size, hintMap);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();

                // RGB_565 stores no alpha channel. That suits the opaque Color constants offered
                // by escolherCor.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                // Every pixel is set one at a time: set bits of the matrix get corPrincipal, and
                // clear bits get corFundo.
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        // Preferências, seleciona a cor do Qr Code
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? corPrincipal : corFundo);

                    }

                }
                // After the dialog is shown, recuperar reloads the saved energia and redraws the
                // toolbar icon to match the value decremented above.
                createSucess(bmp);
                recuperar();
            } catch (WriterException e) {
                e.printStackTrace();
                Log.d("ErroAoCriar", ": " + e);
            }
        } else {
            acabouEnergia(getString(R.string.mesage_energia));

        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked layout. These four rows are the only views
        // registered with this listener in onCreate.
        switch (view.getId()){
            //chama escolher cor para a cor principal
            case R.id.clickColor:
                escolherCor("Escolha a cor principal do seu QR Code");
                break;

            case R.id.clickLer:
            // requestPermissions returns immediately, and the user's answer arrives later.
            // lerCodigo runs in the same click either way.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                        0);
            }
                lerCodigo();
                break;
            case R.id.clickSize:
                escolherTamanho();
                break;
                //escolhe o tipo do seu QR code
            case R.id.clickTipo:
                escolherTipo();
                break;
        }

    }
    //---------------------FUNCAO PARA ESCOLHER O TAMNANHO DO QR CODE -----------------\\
    private void escolherTamanho(){
        // The choice is stored only in dados. criarQrCode reads it at the next creation: 256, 384
        // or 512 pixels.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.escolher_tamanho, null, false);
        builder.setView(view);
        // The dialog is not cancelable, so it closes only through one of the three size buttons.
        // Each of them dismisses dialogTamanho.
        builder.setCancelable(false);
        view.findViewById(R.id.pequeno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dados.setSize(256);
                dialogTamanho.dismiss();
                Toast.makeText(MainActivity.this, "Tamanho pequeno selecionado", Toast.LENGTH_LONG).show();

            }
        });
        view.findViewById(R.id.medio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dados.setSize(384);
                dialogTamanho.dismiss();
                Toast.makeText(MainActivity.this, "Tamanho m\u00e9dio selecionado", Toast.LENGTH_LONG).show();

            }
        });
        view.findViewById(R.id.grande).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dados.setSize(512);
                dialogTamanho.dismiss();
                Toast.makeText(MainActivity.this, "Tamanho grande selecionado", Toast.LENGTH_LONG).show();

            }
        });
        dialogTamanho=builder.show();
    }
    //--------------------FUNCAO PARA ESCOLHER A COR DO QR CODE-----------------------\\
    private void escolherCor( String titulo){
        // Builds a two-step color picker. The title text is the only state that tells a click
        // whether it sets the main color or the background color, so handlers compare it with the
        // exact main-color title. Changing one of those strings without the other would send every
        // click to the background branch.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.escolher_cor, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        final TextView titleCor = view.findViewById(R.id.tituloCor);
        titleCor.setText(titulo);
        view.findViewById(R.id.white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the main-color step, the click stores the color and opens a second picker
                // with the background title. That second picker's clicks take the else branch and
                // end the flow.
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.WHITE);
                    Toast.makeText(MainActivity.this, "Cor branca escolhida para principal", Toast.LENGTH_LONG).show();
                   // dismiss must run before the nested escolherCor call, because that call
                   // replaces dialogCor with the background dialog. The first dialog would then
                   // stay open.
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.WHITE);
                    Toast.makeText(MainActivity.this, "Cor branca escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();

                }


            }
        });
        view.findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.BLACK);
                    Toast.makeText(MainActivity.this, "Cor preta escolhida para principal", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.BLACK);
                    Toast.makeText(MainActivity.this, "Cor preta escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                }

            }
        });
        view.findViewById(R.id.blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.BLUE);
                    Toast.makeText(MainActivity.this, "Cor azul escolhida para principal", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.BLUE);
                    Toast.makeText(MainActivity.this, "Cor azul escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                }

            }
        });
        view.findViewById(R.id.green).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.GREEN);
                    Toast.makeText(MainActivity.this, "Cor verde escolhida para principal", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.GREEN);
                    Toast.makeText(MainActivity.this, "Cor verde escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                }
            }
        });

        view.findViewById(R.id.red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.RED);
                    Toast.makeText(MainActivity.this, "Cor vermelha escolhida para principal", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.RED);
                    Toast.makeText(MainActivity.this, "Cor vermelha escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();

                }

            }
        });

        view.findViewById(R.id.ciano).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.CYAN);
                    Toast.makeText(MainActivity.this, "Cor ciano escolhida para principal", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.CYAN);
                    Toast.makeText(MainActivity.this, "Cor ciano escolhida para fundo", Toast.LENGTH_LONG).show();
                   dialogCor.dismiss();

                }

            }
        });

        view.findViewById(R.id.cinza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.GRAY);
                    dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                    Toast.makeText(MainActivity.this, "Cor cinza escolhida para principal", Toast.LENGTH_LONG).show();

                }else{
                    dados.setCorFundo(Color.GRAY);
                    Toast.makeText(MainActivity.this, "Cor cinza escolhida para fundo", Toast.LENGTH_LONG).show();
                    dialogCor.dismiss();

                }

            }
        });

        view.findViewById(R.id.cinzaEscuro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    // Dark gray follows the same two steps as the other colors but shows no toast.
                    dados.setCorPrincipal(Color.DKGRAY);
                    dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");
                }else {
                    dados.setCorFundo(Color.DKGRAY);
                    dialogCor.dismiss();
                }
            }
        });


        view.findViewById(R.id.magenta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.MAGENTA);
                    Toast.makeText(MainActivity.this, "Cor magenta escolhida para principal", Toast.LENGTH_LONG).show();
                    dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");
                }else{
                    dados.setCorFundo(Color.MAGENTA);
                    Toast.makeText(MainActivity.this, "Cor magenta escolhida para fundo", Toast.LENGTH_LONG).show();
                    dialogCor.dismiss();
                }

            }
        });
        view.findViewById(R.id.yellow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titulo.equals("Escolha a cor principal do seu QR Code")){

                    dados.setCorPrincipal(Color.YELLOW);
                    Toast.makeText(MainActivity.this, "Cor amarela escolhida para principal", Toast.LENGTH_LONG).show();
                    dialogCor.dismiss();
                    escolherCor("Agora escolha a cor de fundo");

                }else{
                    dados.setCorFundo(Color.YELLOW);
                    Toast.makeText(MainActivity.this, "Cor amarela escolhida para fundo", Toast.LENGTH_LONG).show();
                    dialogCor.dismiss();
                }
            }
        });
        // dialogCor holds only the dialog shown last. The click handlers dismiss whatever it refers
        // to when they run.
        dialogCor=builder.show();
    }
    //-----------------FUNCAO DE ESCOLHER QUAL O TIPO DO QR CODE-----------------------\\
    private void escolherTipo(){
        // Choosing a type stores its number in dados, which onOptionsItemSelected checks before
        // creating. It also reveals the input row through selecionouTipo.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.escolher_tipo, null, false);
        builder.setCancelable(false);
        builder.setView(view);
    // ESCOLHE O TIPO TEXTO
        view.findViewById(R.id.tipoTexto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects plain text. The matching label and hint are set in selecionouTipo.
                tipoEscolhido = 1;
                dados.setType(tipoEscolhido);

                selecionouTipo(tipoEscolhido);
                dialogCriado.dismiss();

            }
        });
        //    ESCOLHE O TIPO EMAIL
        view.findViewById(R.id.tipoEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipoEscolhido = 2;
                dados.setType(tipoEscolhido);

                selecionouTipo(tipoEscolhido);
                dialogCriado.dismiss();

            }
        });
        //    ESCOLHE O TIPO LINK
        view.findViewById(R.id.tipoLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipoEscolhido = 3;
                dados.setType(tipoEscolhido);
                selecionouTipo(tipoEscolhido);
                dialogCriado.dismiss();
            }
        });
        dialogCriado=builder.show();

    }
    //----------------MENU-----------------------\\

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    //------------FUNCOES DE ESCOLHA ----------------------------\\
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the "create" item is handled here. Any other item goes straight to the superclass.
        int id = item.getItemId();
        //"PREPARA" O TEXTO INSERIDO PARA CONVERTER EM QR CODE
        if (id == R.id.create) {
            // The input is read before validation. An empty field is refused below, so criarQrCode
            // never receives empty text from this path.
            input = edtEntrada.getText().toString();
            tipoEscolhido=dados.getType();
            // A type below 1 means no type was chosen in escolherTipo.
            if (tipoEscolhido<1){
                Toast.makeText(this, "Voc\u00ea deve escolher um tipo Primeiro", Toast.LENGTH_LONG).show();
            }else if(edtEntrada.length()<1){
                Toast.makeText(this, "Voc\u00ea deve preencher algo para converter em QR code", Toast.LENGTH_LONG).show();
            } else {
                // The three checks are separate ifs, but tipoEscolhido holds one value, so at most
                // one branch runs. Each branch stores the input through dados and encodes what the
                // matching getter returns.
                if (tipoEscolhido==1){
                    dados.setText(input);
                    Log.d("testeErro", input);
                    criarQrCode(input, dados.getCorFundo(), dados.getCorPrincipal());

                }
                // E-mail and link content are read back through dados's getters, so whatever those
                // getters return is what gets encoded.
                if (tipoEscolhido==2){
                    dados.setMalito(edtEntrada.getText().toString());
                    criarQrCode(dados.getMalito(), dados.getCorFundo(), dados.getCorPrincipal());

                }
                if (tipoEscolhido==3){
                    dados.setUrl(edtEntrada.getText().toString());
                    criarQrCode(dados.getUrl(), dados.getCorFundo(), dados.getCorPrincipal());
                }

            }
        }


        // Forwards every item to the superclass, including the handled "create" item.
        return super.onOptionsItemSelected(item);
    }
//MOSTRA O LAYOUT PARA PEGAR O TEXTO
    public void selecionouTipo(int tipoEscolhido){
        // Also stores the type in dados, so a direct call leaves the same state as a click in
        // escolherTipo.
        dados.setType(tipoEscolhido);
        layoutEntrada.setVisibility(View.VISIBLE);
        if (tipoEscolhido==1){
            tEntrada.setText("Texto:");
            edtEntrada.setHint("Insira o texto aqui.");
        }else if(tipoEscolhido ==2){
            tEntrada.setText("E-mail:");
            edtEntrada.setHint("Insira o endere\u00e7o de E-mail aqui.");
        }else if (tipoEscolhido == 3){
            tEntrada.setText("Link:");
            edtEntrada.setHint("Insira o link ou qualquer endere\u00e7o da web aqui.");
        }

    }

    //------------------FUNCAO PARA SUCESSO EM CRIAR O QR CODE-------------------------\\

    public void createSucess(Bitmap bitmap){
        // The success dialog is not cancelable. It closes through its close button, a successful
        // save, or the share button.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.qr_code_sucess, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        ImageView sucess = view.findViewById(R.id.imgQrSucess);
        sucess.setImageBitmap(bitmap);
        view.findViewById(R.id.btCloseSucess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogCriado was reassigned to this success dialog when it was shown, so this
                // closes it and not the type picker.
                dialogCriado.dismiss();
            }
        });
        view.findViewById(R.id.btDownloadSucess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes up before the write, so files are named "qrcode 1.png", "qrcode
                // 2.png" and so on. If the write fails, the catch block undoes the increment and
                // the next attempt reuses the same number.
                qtd++;

                // The permission prompt is asynchronous, so the write below runs without waiting
                // for the user's answer.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);

                }
                // try-with-resources closes the stream whether or not compress succeeds. Saving
                // the same number again overwrites that file.
                try (FileOutputStream out = new FileOutputStream(new File(path+"/qrcode "+qtd+".png"))) {
                    // PNG is lossless, and Android ignores the quality argument for this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
                    Toast.makeText(MainActivity.this, "Imagem salva na pasta "+ path, Toast.LENGTH_LONG).show();
                    // The dialog closes only on success. After an IOException it stays open so the
                    // user can try again or share instead.
                    dialogCriado.dismiss();
                } catch (IOException e) {
                    Log.d("errosalvar: ", "" + e);
                    e.printStackTrace();
                    qtd--;
                    Toast.makeText(MainActivity.this, "N\u00e3o foi poss\u00edvel salvar a imagem", Toast.LENGTH_LONG).show();
                }

            }
        });
        view.findViewById(R.id.btShareSucess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedImage(bitmap);
                dialogCriado.dismiss();
            }
        });
        dialogCriado=builder.show();
    }
    /**
     * Android's share sheet needs a content URI, not a Bitmap, so the bitmap is first inserted
     * into the device's image store.
     */
    private void sharedImage(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // insertImage returns the new item's content URI as a string, or null when the insert
        // fails. The local path hides the Downloads field of the same name.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Qr code", null);
        if (path == null) {
            Toast.makeText(MainActivity.this, "N\u00e3o foi poss\u00edvel compartilhar a imagem", Toast.LENGTH_LONG).show();
            return;
        }
        Uri uri = Uri.parse(path);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the receiving app for the PNG stream.
        startActivity(Intent.createChooser(intent, "Selecione"));
    }
    //-------------------FUNCOES PARA SALVAR O ESTADO DO APP----------------------------------------\\

    public void save(){
        // getPreferences uses a preference file private to this activity, separate from the
        // default preferences used for firstRun in onResume.
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("qtd", qtd);
        editor.putInt("energia",energia);
        // commit writes synchronously, so recuperar right after save reads the new values.
        editor.commit();
    }
    /**
     * Reloads qtd and energia, using the current field values as defaults when a key is missing.
     * It then chooses the toolbar icon: 0 to 4 map to their own icons, and anything above 4 shows
     * flash_5.
     */
    public void recuperar() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        qtd = sharedPref.getInt("qtd",qtd);
        energia = sharedPref.getInt("energia",energia);
        Log.d("energia", energia + " ");
        if (energia == 0){
            toolbar.setNavigationIcon(R.drawable.flash_0);
        }else if (energia == 1){
            toolbar.setNavigationIcon(R.drawable.flash_1);
        }else if (energia == 2){
            toolbar.setNavigationIcon(R.drawable.flash_2);
        }else if (energia == 3){
            toolbar.setNavigationIcon(R.drawable.flash_3);
        }else if (energia == 4){
            toolbar.setNavigationIcon(R.drawable.flash_4);
        }else if (energia > 4){
            toolbar.setNavigationIcon(R.drawable.flash_5);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The firstRun flag lives in the default preferences. On the first resume the flag is
        // cleared and save writes the starting energia of 5 and qtd of 0 before they are read
        // back.
        SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        if (getPrefs.getBoolean("firstRun", true)) {
            getPrefs.edit().putBoolean("firstRun", false).apply();
            Log.d("TAG", "uso 1");

            save();
            recuperar();
        } else {
            recuperar();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the counters when the activity is destroyed, as onPause does below.
        save();
    }

    @Override
    protected void onPause() {
        super.onPause();
        save();
    }
    //FUNCOES DE LEITURA DE CODIGOS DE BARRA


    public void lerCodigo(){
        // Opening and releasing the camera makes any failure to reach it show up here, where it is
        // only logged. The scan below is launched anyway.
        try {
            Camera.open().release();
        } catch (RuntimeException e) {
            Log.d("ErroCamera", ": " + e);
        }
        // IntentIntegrator starts the ZXing scanner for QR codes only, and the result returns
        // through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
        integrator.setPrompt("Scan QR Code");
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(true);
        integrator.initiateScan();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for requests that did not come from the integrator.
        // Those were already given to the default handling above.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the user left the scanner without reading a code.
            if (result.getContents() == null) {
                Toast.makeText(getBaseContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                String codigoEscaneado = result.getContents();
                // The format name is ZXing's name for the barcode type that was read. It is sent
                // with the scanned text so LerCodigos receives both.
                String request = result.getFormatName();
                Intent intent1 = new Intent(getApplicationContext(), LerCodigos.class);
                intent1.putExtra("resultado", codigoEscaneado);
                intent1.putExtra("request", request);
                startActivity(intent1);


                Log.d("COdigoEscaneado",codigoEscaneado+" request "+request  );
            }
        }
    }

    //-------------------FUNCOES DE PROPAGANDAS -------------------- \\

    public void loadVideo(){

        // A loaded ad is kept in mRewardedAd, and a failed load clears the field. acabouEnergia
        // uses that field to decide whether the video button is shown.
        RewardedAd.load(MainActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "Ad was loaded.");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mRewardedAd = null;
                    }
                });

    }
    //videoInterstitial
    public void loadAdInter(){

        // Same pattern for the rewarded interstitial. The loaded ad is assigned through
        // MainActivity.this because the callback's parameter has the same name as the field.
        RewardedInterstitialAd.load(MainActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ",
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        Log.d("TAG", "Ad was loaded.");
                        MainActivity.this.rewardedInterstitialAd = rewardedInterstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        // This assigns the activity's field, since the callback parameter with
                        // that name exists only in onAdLoaded.
                        rewardedInterstitialAd = null;
                    }
                });


    }
    private void acabouEnergia(String texto){
        // This dialog stays cancelable, unlike the pickers, so the user can dismiss it without
        // watching an ad.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = getLayoutInflater().inflate(R.layout.sem_energia, null, false);
        builder.setView(view);
        TextView mesage = view.findViewById(R.id.mesage_sem_energia);
        mesage.setText(texto);

        AppCompatButton btVideo = view.findViewById(R.id.btVideo);
        AppCompatButton btInter = view.findViewById(R.id.btInter);

        // Each button is visible only if its ad had finished loading when the dialog opened. A
        // load that completes later does not update an already open dialog.
        if (rewardedInterstitialAd != null){
            btInter.setVisibility(View.VISIBLE);

        }else {
            btInter.setVisibility(View.GONE);
           }
        if (mRewardedAd != null){
            btVideo.setVisibility(View.VISIBLE);

        }else {
            btVideo.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem item) {
                        // Handle the reward.
                        int rewardAmount = item.getAmount();
                        // The video reward adds 3 units but never goes above 5. Example: 0 becomes
                        // 3, 2 becomes 5, and 3 or 4 become 5. The reward amount from the ad
                        // network is only logged.
                        if (energia < 3){
                            energia =energia + 3;

                        }else{
                            energia=5;
                        }
                        save();
                        recuperar();
                        // A rewarded ad object is shown once, so the next one is requested after
                        // the reward is granted.
                        loadVideo();

                        Log.d("TAG", "rewarded = "+rewardAmount);
                    }
                });

            }
        });
        view.findViewById(R.id.btInter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the activity as listener routes this reward to onUserEarnedReward, which
                // adds 1 unit. The next interstitial starts loading as soon as show is called.
                rewardedInterstitialAd.show(MainActivity.this, MainActivity.this);
                loadAdInter();
            }
        });
        builder.show();

    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Adds one unit up to the cap of 5. Example: 4 becomes 5, and 5 stays 5. save and
        // recuperar then persist the value and refresh the toolbar icon.
        if (energia < 5){
            energia ++;
        }else{
            energia=5;
        }
        save();
        recuperar();
    }
}
