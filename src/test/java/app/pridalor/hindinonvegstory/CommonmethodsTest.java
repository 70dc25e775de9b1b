/*
 * Checks that Commonmethods turns a failure answer or a stopped server into empty results, and
 * that unescapeJava decodes escapes mixed with plain text.
 */
package app.pridalor.hindinonvegstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import utils.Commonmethods;

public class CommonmethodsTest extends AppTest {

	@Test
	public void aFailureAnswerGivesTheEmptyResult() {
		Commonmethods commonmethods = new Commonmethods();
		assertEquals(0, commonmethods.getsayaris("4", "12").size());

		// With the server stopped the connection is refused, so these calls go through
		// ServiceHandler's IOException path.
		server.stop();
		assertEquals(0, commonmethods.getsayaris("4", null).size());
		assertFalse(commonmethods.shayariDetails("1").isServiceSuccess());
	}

	@Test
	public void unescapeJavaDecodesEscapesBetweenPlainText() {
		assertEquals("\u0928a\u092eb", Commonmethods.unescapeJava("\\u0928a\\u092eb"));
		assertEquals("plain", Commonmethods.unescapeJava("plain"));
	}
}
