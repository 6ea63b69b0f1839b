package br.e20c.criarqrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a scanned code. MainActivity hands it the decoded text as "resultado" and the barcode
 * format name as "request"; the text can be shared from here.
 */
public class LerCodigos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ler_codigos_activity);
        String resultado = getIntent().getStringExtra("resultado");
        setTitle(getIntent().getStringExtra("request"));
        TextView textoResult = findViewById(R.id.textoResult);
        textoResult.setText(resultado);
        findViewById(R.id.btShareText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, resultado);
                startActivity(Intent.createChooser(intent, "Selecione"));
            }
        });
    }
}
