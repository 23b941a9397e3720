/*
 * Pins down how FeedResponse reads a server reply and how the feed model classes parse JSON, with
 * no network involved. The feed helper builds a FeedResponse and passes the JSON string to
 * onResult. The envelope test checks the status, message and error fields and that a feed is built
 * only on success. The models test checks what survives partly malformed lists and which shapes
 * throw JSONException. assertThrowsJson passes only on JSONException; any other exception escapes
 * and fails the test.
 */
package mobi.ixtevan.watantv.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.Feed;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    private static FeedResponse feed(String json) {
        FeedResponse response = new FeedResponse(null, "ar", null);
        response.onResult(json);
        return response;
    }

    private interface Parse {
        void run() throws Exception;
    }

    private static void assertThrowsJson(Parse parse) throws Exception {
        try {
            parse.run();
            fail("no JSONException");
        } catch (JSONException e) {
        }
    }

    @Test
    public void envelope() throws Exception {
        FeedResponse ok = feed("{status:'success',showmessage:'false',show:'true',message:'M'}");
        // Worked case: status success gives true, the show-message flag comes out false with
        // showmessage 'false', the message is empty even though the reply has message 'M', and the
        // error code is null.
        assertEquals("true false  null", ok.isSuccess() + " " + ok.getShowMessage() + " " + ok.getMessage() + " " + ok.getErrorCode());
        assertTrue(ok.feed != null);

        FeedResponse error = feed("{status:'error',show:'true',messagetitle:'T',message:'M',errorcode:'20'}");
        // On error, the same show:'true' but with no showmessage key gives true, and the title,
        // message and error code are all kept.
        assertEquals("false true T M 20", error.isSuccess() + " " + error.getShowMessage() + " "
                + error.getMessageTitle() + " " + error.getMessage() + " " + error.getErrorCode());
        assertNull(error.feed);

        // A reply with no status throws instead of becoming a failed response.
        assertThrowsJson(() -> feed("{showmessage:'true'}"));
    }

    @Test
    public void models() throws Exception {
        Feed empty = feed("{status:'success'}").feed;
        assertTrue(empty.getLatest() == null && empty.getArticles() == null && empty.getCategories().length == 0);

        // the first element that is not an object, or is malformed, ends each list
        Feed feed = feed("{status:'success',latest:{catid:'1',articles:[{articleid:'7',text:'x',"
                + "media:[{type:'image',imageurl:'i'},'bad',{type:'video'}]},5,{articleid:'8'}]},"
                + "categories:[{catid:'2',catname:'C'},{catid:'3',articles:'bad'},{catid:'4'}]}").feed;
        Article[] articles = feed.getLatest().getArticles();
        // Traced: latest's article list stops at 5, so article 7 is kept and article 8 is lost.
        // Its media list stops at 'bad', keeping only the image. The category list stops at catid
        // 3, whose articles is a string, keeping only C. A missing important list gives length 0.
        assertEquals("1 0 1 1 C", articles.length + " " + feed.getLatest().getImportant().length + " "
                + articles[0].getMedia().length + " " + feed.getCategories().length + " " + feed.getCategories()[0].getName());
        // The title is empty here, so the concatenation is just the text wrapped in an html
        // element with right alignment and rtl direction.
        assertEquals("<html align=\"right\"  dir=\"rtl\">x</html>", articles[0].getText() + articles[0].getTitle());
        // The video URL of an image item is empty, so only "i" remains.
        assertEquals("i", articles[0].getMedia()[0].getImageUrl() + articles[0].getMedia()[0].getVideoUrl());

        // A top-level articles key, even an empty array, makes the whole reply fail.
        assertThrowsJson(() -> feed("{status:'success',articles:[]}"));
        // A wrong type at the top of a Category or an Article throws; it is not skipped the way
        // bad list elements are.
        assertThrowsJson(() -> new Category(new JSONObject("{important:{}}")));
        assertThrowsJson(() -> new Article(new JSONObject("{media:'x'}")));
    }
}
