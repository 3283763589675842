// Stand-in for the CSJ SDK's error (CSJAdError): only the members this project calls.
package r1;

public final class c {

    private final String msg;

    public c(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
