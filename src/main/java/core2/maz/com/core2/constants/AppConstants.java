package core2.maz.com.core2.constants;

/**
 * Mutable at run time; CastingManagerTest sets isAmazon and restores it.
 */
public class AppConstants {

    public static boolean isAmazon = false;                    // Build switch: Amazon builds have no casting
}
