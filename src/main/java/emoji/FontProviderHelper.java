package emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Reads the signatures of an emoji font provider's package (before API 28).
 */
public class FontProviderHelper {

    // the number only names the kind of helper; nothing reads it
    public FontProviderHelper(int kind) {
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag value 64 is PackageManager.GET_SIGNATURES.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
}
