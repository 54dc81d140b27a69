/*
 * Checks CryptoUtils against known cipher texts and by round trips, for its CBC and plain DES
 * helpers, and checks that both pairs of hex converters agree.
 */
package cn.telvebex.sdk.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

	// Expected cipher texts from openssl: des-cbc and des-ecb, key "CHANGEME", iv 0102030405060708.
	@Test
	public void cbcEncryptsToHexAndBack() throws Exception {
		// Five bytes of "hello" pad to one 8-byte DES block, which prints as 16 uppercase hex
		// digits.
		assertEquals("08E0F7F2AC16C15C", CryptoUtils.encryptCbcToHex("hello"));
		assertArrayEquals("hello".getBytes(UTF_8), CryptoUtils.decryptCbcFromHex("08E0F7F2AC16C15C"));
	}

	@Test
	public void desEncryptsAndDecrypts() {
		String hex = CryptoUtils.encryptToHexString("hello".getBytes(UTF_8));
		assertEquals("7FA7C7E34F8C7457", hex);
		// decryptToString takes the bytes from hexStringToBytes, so this also checks the hex
		// parser against the encrypter's output.
		assertEquals("hello", CryptoUtils.decryptToString(CryptoUtils.hexStringToBytes(hex)));
		// The é takes two bytes in UTF-8, so a round trip that mangled characters or the charset
		// would fail here.
		assertArrayEquals("héllo".getBytes(UTF_8),
			CryptoUtils.decryptDes(CryptoUtils.encryptString("héllo", "secret-key"), "secret-key"));
		// Empty input gives null, not a cipher text.
		assertNull(CryptoUtils.encryptString("", "secret-key"));
	}

	@Test
	public void hexConversionsKeepHighBytes() {
		// 0x80 and 0xFF are negative as Java bytes; "80" and "FF" in the expected text show they
		// print without sign extension, not as "FFFFFF80".
		byte[] bytes = { 0x00, 0x0F, 0x7F, (byte) 0x80, (byte) 0xFF };
		assertEquals("000F7F80FF", CryptoUtils.toHex(bytes));
		assertEquals("000F7F80FF", CryptoUtils.bytesToHexString(bytes));
		assertArrayEquals(bytes, CryptoUtils.hexToBytes("000F7F80FF"));
		assertArrayEquals(bytes, CryptoUtils.hexStringToBytes("000F7F80FF"));
	}
}
