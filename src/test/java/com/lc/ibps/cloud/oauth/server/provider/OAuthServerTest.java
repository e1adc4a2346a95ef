/*
 * Drives the whole flow over HTTP against the running application context with MockMvc, reading
 * cached codes straight from UserProvider's static maps instead of capturing SMS or captcha
 * output. The steps share one method because each depends on state left by the one before.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

import com.lc.ibps.register.persistence.entity.RegDataPo;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class OAuthServerTest {

	@Autowired
	MockMvc mvc;

	String call(String path, MockHttpServletRequestBuilder request, String body) throws Exception {
		// Single quotes are swapped for double quotes so JSON bodies can be written inline.
		request.contentType("application/json").content(body.replace('\'', '"'));
		return JsonPath.parse(mvc.perform(request).andReturn().getResponse().getContentAsString()).read(path, String.class);
	}

	String login(String password) throws Exception {
		call("data", get("/user/captcha"), "");
		// Without a requestId the captcha is cached and checked under the key "captcha:null".
		return call("data", post("/user/login/apply"), "{'username':'1','password':'" + password + "','captcha':'" + UserProvider.CACHE.get("captcha:null") + "'}");
	}

	@Test
	void walksTheJobs() throws Exception {
		assertEquals("true", call("data", get("/user/open"), ""));
		call("state", get("/user/send/sms?mobile=1&forget=false"), "");
		String user = "{'name':'Li','mobile':'1','password':'a','smsCode':'" + UserProvider.CACHE.get("sms:1") + "'}";
		call("state", post("/user/register"), user);
		// The second registration fails because the SMS code was consumed and the mobile is taken.
		assertEquals("500", call("state", post("/user/register"), user));
		assertEquals("Li", call("data.name", get("/user/register/get?mobile=1"), ""));
		call("state", post("/user/register/change/passwd"), "{'mobile':'1','oldPassword':'a','newPassword':'b'}");
		// The old password fails five times, filling the counter to five.
		for (int i = 0; i < 5; i++) {
			assertNull(login("a"));
		}
		// The sixth attempt is refused even with the new password.
		assertNull(login("b"));
		call("state", post("/user/unlock"), "");
		// After unlock clears the counters, the correct password yields an authorization code.
		assertNotNull(login("b"));
		call("state", get("/user/send/sms?mobile=1&forget=true"), "");
		call("state", post("/user/reset/passwd"), "{'mobile':'1','password':'c','smsCode':'" + UserProvider.CACHE.get("forget:1") + "'}");
		String token = call("data.accessToken", post("/authentication/apply"), "{'code':'" + login("c") + "'}");
		assertEquals("1", call("data", post("/authentication/verify?access_token=" + token), ""));
		assertEquals("Li", call("data.name", post("/user/context?username=1").header("X-Authorization-access_token", token), ""));
		// A second user is inserted directly so switch has a registered target.
		UserProvider.USERS.put("2", new RegDataPo());
		String switched = call("data.accessToken", post("/authentication/switch"), "{'accessToken':'" + token + "','username':'2'}");
		// Exiting the switch returns the original token.
		assertEquals(token, call("data.accessToken", post("/authentication/switch/exit"), "{'accessToken':'" + switched + "'}"));
		assertEquals("1", call("data", post("/user/logout?access_token=" + token), ""));
	}
}
