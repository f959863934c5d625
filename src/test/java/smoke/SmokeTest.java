package smoke;

import static org.junit.Assert.assertTrue;

import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        Backend.reset();
        assertTrue(CommonApplication.mQueue != null);
        String answer = CommonApplication.getInfo("<request><head><modular>x</modular><method>y</method></head><body/></request>", false);
        assertTrue(answer, answer.contains("100001"));
        assertTrue(XFJYUtils.server(XFJYUtils.READ_URL).startsWith("http://127.0.0.1:"));
    }
}
