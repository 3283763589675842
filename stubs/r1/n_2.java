// Stand-in for the CSJ SDK's location (TTLocation): the project only names the type.
package r1;

public class n_2 {
}
