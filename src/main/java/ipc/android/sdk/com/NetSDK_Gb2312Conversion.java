/*
 * Converts text to a lowercase hex string and back, using one byte per character for code points 0
 * to 128 and GB2312 bytes for everything else. gb2312ToString feeds each character to
 * stringToHexString, which calls asciiToHexString for the two-digit case. stringToGb2312 reverses
 * the process with chToHexInt.
 */
package ipc.android.sdk.com;

import java.io.UnsupportedEncodingException;

public class NetSDK_Gb2312Conversion {
	public static String gb2312ToString(String gb)
	{
		int size = gb.length();
		String sChar="";
		String temp = "";
		for(int i=0;i<size;i++)
		{
			temp = gb.substring(i, i+1);
			temp = stringToHexString(temp);
			sChar = sChar + temp;
		}
		return sChar;
	}

	public static String stringToHexString(String s)
	{
		String sC = "";
		{
			// Only the first character is used. For 'A' (65), the high digit is 65/16 = 4 and the
			// low digit is 65%16 = 1, giving "41".
			long i = s.charAt(0);
			if ((i >=0) && (i <= 128))
			{
				String sT0,sT1;
				sT0 = asciiToHexString(i%16);
				sT1 = asciiToHexString(i/16);
				sC = sT1+sT0;
			}
			else
			{
				byte[] b = null;
				try {
					b = s.getBytes("gb2312");
					for(int d: b)
					{
						int e = d;
						if(d<0){
							// Java bytes are signed, so adding 256 turns a byte such as -42 into
							// 214, written as "d6". Integer.toHexString adds no leading zero.
							e=d+256;
						}
						sC=sC+ Integer.toHexString(e);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return sC;
	}

	public static String asciiToHexString(long i)
	{
		String sT = "";
		if (i >= 0 && i < 10)
			sT = Character.toString( (char)(48 + i));
		else
		{
			char j = (char)(97 + (i - 10));
			sT = String.valueOf(j);
		}
		return sT;
	}

	public static String stringToGb2312(String str)
	{
		int tInt[] = new int[str.length()/2];
		char s;
		char t;
		int y;
		int x;
		int z;
		for (int j = 0; j < str.length();j+=2)
		{
			s = str.charAt(j);
			y = chToHexInt(s);
			t = str.charAt(j+1);
			x = chToHexInt(t);
			z = y*16+x;
			// Each pair is stored mirrored, and the loop below walks the array from the top, which
			// restores input order. For "4142", 65 lands in tInt[1] and 66 in tInt[0], giving
			// "AB".
			tInt[str.length()/2-1-j/2] = z;
		}
		String temp = "";
		for(int i=str.length()/2-1;i>=0;i--)
		{
			if (tInt[i] >= 0 && tInt[i] <= 128)
			{
				temp = temp + (Character.toString((char)tInt[i]));
			}
			else
			{
				// non-ASCII values take two bytes of a GB2312 character
				byte[] tByte = new byte[2];
				tByte[0] = (byte)tInt[i];
				// Decrementing i here consumes the following byte as the second half of the
				// character, so the outer loop skips it.
				tByte[1] = (byte)tInt[--i];
				try {
					temp = temp + new String(tByte, "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}

	public static int chToHexInt(char s)
	{
		// Lowercase letters map to 10 and up and digits map to 0 to 9; uppercase letters and every
		// other character yield 0.
		if (s >= 97 && s<=122)
			return (s)+10-97;
		else if (s >= 48 && s<=57)
			return (s)-48;
		else
			return 0;
	}
}
