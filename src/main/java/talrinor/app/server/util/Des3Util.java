package talrinor.app.server.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Des3Util {
	/** 3DES (ECB, PKCS5) decryption of hex text; null when it can't be decrypted. */
	public static String decrypt4HexString(byte[] key, String hexData) {
		try {
			byte[] k = new byte[24];
			for (int i = 0; i < 24; i++) {
				k[i] = key[i % key.length];
			}
			int n = hexData.length() / 2;
			byte[] data = new byte[n];
			for (int i = 0; i < n; i++) {
				data[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
