// Stand-in for the CSJ SDK's config holder: only the members this project calls.
package r1;

public final class f0_2 {

    public static o_2 a;
}
