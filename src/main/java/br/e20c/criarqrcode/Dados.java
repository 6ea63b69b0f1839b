/*
 * Holds one set of mutable values, three strings and five ints, behind plain getters and setters
 * with no checks; strings that were never set stay null and ints stay zero.
 */
package br.e20c.criarqrcode;

public class Dados {

    /**
     * These fields have package access, so code in the same package can read or write them
     * directly, bypassing the accessors.
     */
    String malito ,text, url;
    int tel;
    int type;
    int size;


    int CorPrincipal;
    int corFundo;

    public int getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public int getCorFundo() {
        return corFundo;
    }

    public int getCorPrincipal() {
        return CorPrincipal;
    }

    public String getMalito() {
        return malito;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setMalito(String malito) {
        this.malito = malito;
    }


    public void setTel(int tel) {
        this.tel = tel;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public void setCorFundo(int corFundo) {
        this.corFundo = corFundo;
    }

    public void setCorPrincipal(int corPrincipal) {
        // The field name starts with a capital letter, so it differs from the parameter and needs
        // no this qualifier.
        CorPrincipal = corPrincipal;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }
}
