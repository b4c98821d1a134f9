/*
 * A protected base for the key variant types that passes false to the ByteSourceBase constructor.
 */
package crypto;

import crypto.ByteSourceBase;

public class BaseParams extends ByteSourceBase {


	protected BaseParams() {
		super(false);
	}
}
