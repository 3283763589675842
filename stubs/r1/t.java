// Stand-in for the CSJ SDK's ad load type: only the constants this project uses.
package r1;

public enum t {
    UNKNOWN,
    LOAD
}
