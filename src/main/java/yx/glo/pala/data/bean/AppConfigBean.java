/*
 * Holds one package-private list of integers, pop_secret_level, with no accessors.
 */
package yx.glo.pala.data.bean;

import java.util.List;

public class AppConfigBean {
	
	List<Integer> pop_secret_level;

	
}
