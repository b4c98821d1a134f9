/*
 * Holds two byte values read as unsigned, their difference, and four short arrays. equals and
 * hashCode compare and hash all of them by content, so two keys built from equal contents are
 * equal. The arrays are stored as passed, so changing them later changes the key's equality and
 * hash code.
 */
package crypto;

import app.arrays.ArrayConversions;

public class ShortTableKey {


	private int first;
	private int second;
	private int diff;
	private short[][][] primary3d;
	private short[][][] secondary3d;
	private short[][] mid2d;
	private short[] flat1d;
	
    public ShortTableKey(byte first, byte second, short[][][] primary3d, short[][][] secondary3d, short[][] mid2d, short[] flat1d) {
		super();
		// Masking reads each byte as unsigned, so -1 becomes 255. For first 10 and second -1, diff
		// is 255 - 10 = 245, and diff always lies between -255 and 255.
		this.first = first & 0xff;
		this.second = second & 0xff;
		diff = this.second - this.first;
		this.primary3d = primary3d;
		this.secondary3d = secondary3d;
		this.mid2d = mid2d;
		this.flat1d = flat1d;
	}

    public short[][][] getPrimary3d() {
    	return primary3d;
    }
    
    public short[][][] getSecondary3d() {
    	return secondary3d;
    }

    public short[] getFlat1d() {
    	return flat1d;
    }

    public short[][] getMid2d() {
    	return mid2d;
    }

    public int getDiff() {
		return diff;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || !(other instanceof ShortTableKey))
			return false;
		ShortTableKey obj = (ShortTableKey)other;
		return first == obj.getFirst() && second == obj.getSecond() 
				&& this.diff == obj.getDiff()
				&& ArrayConversions.equalsCube     (primary3d,   obj.getPrimary3d())
				&& ArrayConversions.equalsCube     (secondary3d, obj.getSecondary3d())
				&& ArrayConversions.equalsMatrix   (mid2d,       obj.getMid2d())
				&& ArrayConversions.equalsArray  (flat1d,     obj.getFlat1d());
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}
    
 
	@Override
	public int hashCode() {
		// Each field is added in turn and the running sum is multiplied by 37, with the array
		// fields hashed by content.
		int p = 37;
		int h = first * p;
		h = (h + second) * p;
		h = (h + diff) * p;
		h = (h + org.spongycastle.util.Arrays.hashCode(primary3d)) * p;
		h = (h + org.spongycastle.util.Arrays.hashCode(secondary3d)) * p;
		h = (h + org.spongycastle.util.Arrays.hashCode(mid2d)) * p;
		h = (h + org.spongycastle.util.Arrays.hashCode(flat1d));
		return h;
	}
}
