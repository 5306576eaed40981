package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import emoji.FontProviderHelper;

/**
 * FontProviderHelper for API 28 and up: reads the signers from the package's signing info.
 */
public class c_2 extends FontProviderHelper {

    public c_2(int kind) {
        super(kind);
    }

    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
