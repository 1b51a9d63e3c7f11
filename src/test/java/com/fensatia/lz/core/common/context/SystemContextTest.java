/*
 * Checks that SystemContext values belong to the calling thread: a second thread starts with
 * nothing set, and its writes leave the first thread's values alone.
 */
package com.fensatia.lz.core.common.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SystemContextTest {

	@Test
	public void valuesBelongToTheThreadThatSetThem() throws Exception {
		SystemContext.setUserId(7L);
		SystemContext.setUserName("张三");
		SystemContext.setUserType(2);
		// Setting null is ignored, so the user id stays 7.
		SystemContext.setUserId(null);
		SystemContext.addValue("ids", Arrays.asList("a", "b"));

		assertEquals(Long.valueOf(7L), SystemContext.getUserId());
		assertEquals("张三", SystemContext.getUserName());
		assertEquals(Integer.valueOf(2), SystemContext.getUserType());
		assertEquals(Arrays.asList("a", "b"), SystemContext.getValue("ids", List.class));
		// A key that was never set yields null.
		assertNull(SystemContext.getValue("missing", List.class));

		final Object[] seen = new Object[2];
		Thread other = new Thread(new Runnable() {
			@Override
			public void run() {
				seen[0] = SystemContext.getUserId();
				SystemContext.setUserName("李四");
				seen[1] = SystemContext.getUserName();
			}
		});
		other.start();
		// join makes the other thread's writes to seen visible before they are checked.
		other.join();
		assertNull(seen[0]);
		assertEquals("李四", seen[1]);
		assertEquals("张三", SystemContext.getUserName());
	}

}
