/*
 * Declares one callback that takes a returned string; its body is empty.
 */
package jp.vellabex.bunnage.basecode;

class ResultHandler {

	public void onReturnedString (String result) {
		
	}
}
