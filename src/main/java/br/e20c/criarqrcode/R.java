package br.e20c.criarqrcode;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 2131034145;

    public static final int blue = 2131034146;

    public static final int ciano = 2131034164;

    public static final int cinza = 2131034165;

    public static final int cinza2 = 2131034166;

    public static final int cinza_escuro = 2131034167;

    public static final int magenta = 2131034545;

    public static final int purple_200 = 2131034712;

    public static final int purple_500 = 2131034713;

    public static final int purple_700 = 2131034714;

    public static final int red = 2131034716;

    public static final int teal_200 = 2131034729;

    public static final int teal_700 = 2131034730;

    public static final int verde = 2131034736;

    public static final int white = 2131034737;

    public static final int yellow = 2131034738;

    private color() {}
  }

  public static final class drawable {
    public static final int circle = 2131165282;

    public static final int circle_nine = 2131165283;

    public static final int close_circle = 2131165284;

    public static final int color_icon = 2131165285;

    public static final int download = 2131165310;

    public static final int flash = 2131165311;

    public static final int flash_0 = 2131165312;

    public static final int flash_1 = 2131165313;

    public static final int flash_2 = 2131165314;

    public static final int flash_3 = 2131165315;

    public static final int flash_4 = 2131165316;

    public static final int flash_5 = 2131165317;

    public static final int ic_launcher_foreground = 2131165322;

    public static final int inter = 2131165330;

    public static final int qrcode = 2131165372;

    public static final int qrcode_scan_icon = 2131165373;

    public static final int share = 2131165374;

    public static final int size_icon = 2131165375;

    public static final int type_icon = 2131165380;

    public static final int video = 2131165381;

    private drawable() {}
  }

  public static final class id {
    public static final int adView = 2131230791;

    public static final int adView2 = 2131230792;

    public static final int black = 2131230817;

    public static final int blue = 2131230819;

    public static final int btCloseSucess = 2131230830;

    public static final int btDownloadSucess = 2131230831;

    public static final int btInter = 2131230832;

    public static final int btShareSucess = 2131230833;

    public static final int btShareText = 2131230834;

    public static final int btVideo = 2131230835;

    public static final int ciano = 2131230858;

    public static final int cinza = 2131230859;

    public static final int cinzaEscuro = 2131230860;

    public static final int clickColor = 2131230863;

    public static final int clickLer = 2131230864;

    public static final int clickSize = 2131230865;

    public static final int clickTipo = 2131230866;

    public static final int create = 2131230883;

    public static final int edtEntrada = 2131230927;

    public static final int grande = 2131230957;

    public static final int green = 2131230960;

    public static final int imgQr = 2131230978;

    public static final int imgQrSucess = 2131230979;

    public static final int layoutCor1 = 2131230995;

    public static final int layoutEntrada = 2131230996;

    public static final int layoutItensBottom = 2131230997;

    public static final int layoutResultText = 2131230998;

    public static final int magenta = 2131231008;

    public static final int medio = 2131231033;

    public static final int mesage_sem_energia = 2131231034;

    public static final int messageSucess = 2131231036;

    public static final int pequeno = 2131231104;

    public static final int red = 2131231114;

    public static final int scrollViewH = 2131231131;

    public static final int textConfigure = 2131231205;

    public static final int textDate = 2131231206;

    public static final int textoResult = 2131231221;

    public static final int tipoEmail = 2131231223;

    public static final int tipoEntrada = 2131231224;

    public static final int tipoLink = 2131231225;

    public static final int tipoTexto = 2131231226;

    public static final int tituloCor = 2131231230;

    public static final int tituloEscolherTipo = 2131231231;

    public static final int tituloGrande = 2131231232;

    public static final int tituloMedio = 2131231233;

    public static final int tituloPequeno = 2131231234;

    public static final int tituloSucess = 2131231235;

    public static final int tituloTamanho = 2131231236;

    public static final int toolbar = 2131231238;

    public static final int white = 2131231264;

    public static final int yellow = 2131231273;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131427356;

    public static final int escolher_cor = 2131427376;

    public static final int escolher_tamanho = 2131427377;

    public static final int escolher_tipo = 2131427378;

    public static final int ler_codigos_activity = 2131427379;

    public static final int qr_code_sucess = 2131427443;

    public static final int sem_energia = 2131427447;

    private layout() {}
  }

  public static final class menu {
    public static final int menu = 2131492866;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558401;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131755036;

    public static final int color = 2131755046;

    public static final int mesage_energia = 2131755122;

    public static final int mesage_mais_energia = 2131755123;

    public static final int size = 2131755183;

    public static final int type = 2131755185;

    private string() {}
  }

  public static final class style {
    public static final int Theme_CriarQrCode = 2131821075;

    public static final int Theme_CriarQrCode_SubTitleTextStyle = 2131821076;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951616;

    public static final int data_extraction_rules = 2131951617;

    private xml() {}
  }
}
