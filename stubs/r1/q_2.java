// Stand-in for the CSJ SDK's dislike callback: only the members this project implements.
package r1;

public interface q_2 {
    void onShow();

    void onSelected(int position, String value, boolean enforce);

    void onCancel();
}
