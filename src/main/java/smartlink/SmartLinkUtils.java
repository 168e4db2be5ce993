/*
 * Final class in the smartlink package that declares no members.
 */
package smartlink;

public final class SmartLinkUtils {

}
