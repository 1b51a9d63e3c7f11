package com.fensatia.lz.core.utils;

import java.util.Arrays;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class NumberUtils {

	/**
	 * 将int转为高字节在前，低字节在后的byte数组
	 * @param n
	 * @return
	 */
	public static byte[] intToByteArray(int n) {
		byte[] r;
		int max;//这里是可以优化的
		// max counts the low bytes needed, including room for a sign bit. For n=300 there are 23
		// leading zeros, (40-23)/8=2, so the result is {0,0,0x01,0x2C}. For n=0, one zero byte is
		// written. Bytes above max hold the sign: zero, or 0xFF for a negative n.
		if(n >= 0){
			//正数
			max = (40 - Integer.numberOfLeadingZeros((n)) ) / 8;//判断有效数据的高位是哪一位
		}else{
			//负数
			max = (40 - Integer.numberOfLeadingZeros((~n)) ) / 8;//判断有效数据的高位是哪一位
		}
		r = new byte[4] ;
		if(n < 0){
			Arrays.fill(r, (byte)0xFF);//负数高位补符号位
		}
		for(int i=0; i < max; i++){
	         r[3-i] = (byte)(n >>> (8*i)) ;
		}
		return r;
	}
	
	/**
	 * 将long转为高字节在前，低字节在后的byte数组
	 * @param n
	 * @return
	 */
	public static byte[] longToByteArray(long n) {
		byte[] r;
		int max;
		// The rule is the same with 64 bits plus 8. For n=300 there are 55 leading zeros, and
		// (72-55)/8=2 low bytes are written, and the bytes above them hold the sign.
		if(n >= 0){
			//正数
			max = (72 - Long.numberOfLeadingZeros((n)) ) / 8;
		}else{
			//负数
			max = (72 - Long.numberOfLeadingZeros((~n)) ) / 8;//判断有效数据的高位是哪一位
		}
		r = new byte[8] ;
		if(n < 0){
			Arrays.fill(r, (byte)0xFF);//负数高位补符号位
		}
		for(int i=0; i < max; i++){
	         r[7-i] = (byte)(n >>> (8*i)) ;
		}
		return r;
	}
	
	/** 将最多4个byte数字的array转成int, 高字节在前，低字节在后
	 * @param b 字节数组
	 * @param off 偏移量
	 * @return out
	 */
	public static int byteArrayToInt(byte[] b, int off) {
		byte[] total ;
		int out = 0;
		// The -1 returned for null can't be told apart from a stored -1.
		if(null == b){
			return -1 ;
		}else if(b.length < 4){
			total = new byte[4] ;
			for(int i = 0 ; i < 4 ; i++){
				if(i < (4 - b.length)){
					total[i] = 0 ;
				}else{
					total[i] = b[i - (4 - b.length)] ;
				}
			}
		}else{
			total = b ;
		}
	    // Reads total[off] to total[off+3], so off+4 must not exceed the array length.
	    for(int i = 0; i < 4 ;i++){
	         int shift = (4-1-i)*8;   
	         // The 0xFF mask stops a negative byte from sign-extending over the higher bytes.
	         out += (total[i+off] & 0x000000FF) << shift;//往高位游  
	   }
		return out;
	}

	/** 将指定范围转换成int型 [f,t)区间
	 * @param data
	 * @param f			起始值
	 * @param t			截止值		
	 * @return
	 * @throws Exception
	 */
	public static int byteArrayToInt(byte[] data, int f , int t) throws Exception{
		// Bits are counted from the top bit of data[0], and bad ranges return 0. For {0x35},
		// "00110101" with f=2 and t=6 gives "1101", which is 13.
		if(null == data || t < f || f < 0){
			return 0 ;
		}
		String value = byteToBitString(data);
		if( t > value.length()){
			return 0;
		}
		String vt = value.substring(f, t);
		byte[] da = bitStringToByteArray(vt) ;
		return NumberUtils.byteArrayToInt(da, 0) ;
	}
	
	/** 将最多8个byte数字的array转成long,高字节在前，低字节在后
	 * @param b 字节数组
	 * @param off 偏移量
	 * @return out
	 */
	public static long byteArrayToLong(byte[] b, int off) {
		byte[] total ;
		long out = 0 ;
		if(null == b){
			return -1 ;
		}else if(b.length < 8){
			total = new byte[8] ;
			for(int i = 0 ; i < 8 ; i++){
				if(i < (8 - b.length)){
					total[i] = 0 ;
				}else{
					total[i] = b[i - (8 - b.length)] ;
				}
			}
		}else{
			total = b ;
		}
	    for(int i = 0; i < 8 ;i++){
	         int shift = (8-1-i)*8;   
	         // The long mask keeps the shift in 64-bit arithmetic, so shifts of 32 or more do not
	         // wrap.
	         out += (total[i+off] & 0x00000000000000FFL) << shift;//往高位游  高位转换成long时会造成symbol extension, 即扩展符号的高位,需要修改掩码为0xFF
	   }
		return out;
	}

	/**
	 * 将bytes的 [f,t)的数值以long形式返回
	 * @param data
	 * @param f
	 * @param t
	 * @return
	 * @throws Exception
	 */
	public static long byteArrayToLong(byte[] data, int f , int t) throws Exception{
		if(null == data || t < f || f < 0){
			return 0 ;
		}
		String value = byteToBitString(data);
		if( t > value.length()){
			return 0;
		}
		String vt = value.substring(f, t);
		byte[] da = bitStringToByteArray(vt) ;
		return NumberUtils.byteArrayToLong(da, 0) ;
	}
	
	public static String byteToBitString(byte b){
		StringBuilder sb = new StringBuilder();
        for (int i = 7; i >= 0; --i) {
            // The 0x1 mask keeps only bit i, so sign extension of a negative b does no harm. 0x35
            // gives "00110101".
            sb.append((byte)(b >> i & 0x1));
        }
        return sb.toString();
	}
	
	public static String byteToBitString(byte[] data){
		if(null == data || data.length == 0){
			return "" ;
		}
		StringBuilder sb = new StringBuilder();
		for(byte b : data){
			sb.append(byteToBitString(b)) ;
		}
		return sb.toString() ;
	}
	
	/**
	 * 整型转二进制
	 * @param value
	 * @return
	 */
	public static String intToBitString(int value){
		return Integer.toBinaryString(value);
	}
	
	/** @param value
	 * @param len 转成二进制后的长度
	 * @return
	 */
	public static String intToBitString(int value, int len){
		String s = intToBitString(value);
		// Pads zeros on the left or keeps the lowest len bits. (5,6) gives "000101" and (5,2)
		// gives "01".
		if(len > s.length()){
			int n = len - s.length();
			for(int i = 0; i < n; i++){
				s = "0" + s;
			}
		}else{
			s = s.substring(s.length()-len);
		}
		return s;
	}
	
	public static byte bitStringToByte(String data) throws Exception{
		// Blank input or more than 8 bits throws. The cast wraps, so "11111111" gives -1.
		if(StringUtils.isBlank(data) || data.length() > 8){
			throw new Exception("bitStr is ERROR. value: "+data) ;
		}
		int n = 8 - data.length();
		for(int i = 0; i < n; i++){
			data = "0" + data;
		}
		return (byte)Integer.parseInt(data, 2);
	}
	
	public static byte[] bitStringToByteArray(String data) throws Exception{
		// Left-padding to whole bytes keeps the value right-aligned, so "1100000001" becomes
		// {0x03,0x01}. An empty string gives an empty array.
		int n = data.length() % 8;
		for(int i = 0; i < (8-n); i++){
			if(n == 0){
				break;
			}
			data = "0" + data;
		}
		int cnt = data.length() / 8;
		byte[] d = new byte[cnt] ;
		for(int i = 0 ; i < cnt ; i++){
			d[i] = bitStringToByte(data.substring(i*8 ,  i*8+8)) ;
		}
		return d ;
	}
	
	public static String binaryStringTohexString(byte[] data){
	       String bString = byteToBitString(data);
	       if (bString == null || bString.equals("") || bString.length() % 8 != 0){
	    	   return null;
	       }else{
		       StringBuffer tmp = new StringBuffer();   
		       int iTmp = 0;   
		       // Each 4 bits become one lowercase hex digit, and leading zeros are kept.
		       // {0x35,0x1a} gives "351a".
		       for (int i = 0; i < bString.length(); i += 4){   
		           iTmp = 0;   
		           for (int j = 0; j < 4; j++){   
		               iTmp += Integer.parseInt(bString.substring(i + j, i + j + 1)) << (4 - j - 1);   
		           }   
		           tmp.append(Integer.toHexString(iTmp));   
		       }   
		       return tmp.toString();   
	       }
	}
	
	/**
	 * 十六进制字符串转换成byte数组
	 * @param hex
	 * 			十六进制字符串
	 * @return
	 * 			byte数组
	 */
	public static byte[] hexStringToByteArray(String hex) {
		// Upper-casing lets lowercase digits match the table in toByte. A trailing odd character
		// is dropped.
		hex = hex.toUpperCase();
		int len = (hex.length() / 2);
		byte[] result = new byte[(len)];
		char[] achar = hex.toCharArray();
		for (int i = 0; i < len; i++) {
		int pos = i * 2;
		result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
		}
		return result;
	}

	/**
	 * Convert char to byte
	 * @param c char
	 * @return byte
	 */
	private static byte toByte(char c) {
	return (byte) "0123456789ABCDEF".indexOf(c);
	}
	
	public static void main(String[] args) throws Exception {
		System.out.println(byteToBitString((byte)0x0035));
		System.out.println(bitStringToByte("110101")) ;
		int i = 0x35 ;
		System.out.println(i) ;
		System.out.println("16进制  "+binaryStringTohexString(new byte[]{(byte)0x0035,(byte)0x001a})) ;

		System.out.println(bitStringToByteArray("1010001010100101111010111101110101")) ;
		System.out.println(byteArrayToInt(bitStringToByteArray("101010011001011010001010100101111010111101110101"), 5 ,10));
		
		System.out.println(intToBitString(3));
		
		Long test = new Long(new Date().getTime());
		
		System.out.println(test) ;
		
		System.out.println("1 "+ longToByteArray(test)) ;
		System.out.println("2 "+byteToBitString(longToByteArray(test))) ;
		System.out.println("3 "+ bitStringToByteArray(byteToBitString(longToByteArray(test)))) ;
		System.out.println("4 "+byteArrayToLong(longToByteArray(test),0));
		System.out.println("5 "+byteToBitString(bitStringToByteArray(byteToBitString(longToByteArray(test)))));
		System.out.println() ;
	}
	

}
