// Stand-in for the CSJ SDK's init callback: only the members this project implements.
package r1;

public interface d0 {
    void success();

    void fail(int code, String message);
}
