/*
 * Carries a key size, two two-dimensional short tables and a one-dimensional index table as a
 * KeySpec; the constructor keeps the caller's arrays by reference and each getter returns that
 * same array, so changes made through either side show in both.
 */
package app.keyspec;

import java.security.spec.KeySpec;

public class TableKeySpec implements KeySpec {
	
	/** 密钥长度 */
	private int keySize;
	
	private short[][] tableA;
	private short[][] tableB;

	private short[] indexTable;

	public TableKeySpec(int keysize, short[][] tableA, short[][] tableB, short[] indexTable) {
		this.keySize = keysize;

		this.tableA = tableA;
		this.tableB = tableB;
		this.indexTable = indexTable;
	}

	/**
	 * 得到大表A
	 */
	public short[][] getTableA() {
		return this.tableA;
	}

	/**
	 * 得到系数表
	 */
	public short[] getIndexTable() {
		return this.indexTable;
	}

	/**
	 * 得到大表B
	 */
	public short[][] getTableB() {
		return this.tableB;
	}

	/**
	 * 得到密钥的长度
	 */
	public int getKeySize() {
		return this.keySize;
	}
}
