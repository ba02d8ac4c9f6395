package server;

/*
 * Stand-in for the app's backend (not the real service): a small working replacement of
 * http://<ServerIP>/CaringUService/GetData.ashx. It takes the app's form fields (method, RegisterId and
 * the request's own fields) and answers gzip'd JSON with CmdError, IsSuccess, ErrorCode ("0" done,
 * "1" refused, "1001" login lapsed) and the fields the app's mode/*Response classes parse. A refused
 * answer still carries those fields (blank), since the app parses the body before it looks at IsSuccess.
 * State is held in memory, seeded from stubs/server/data.json; addresses come from stubs/places.tsv.
 * It also serves the traffic-violation page (/wz.html) and the update package (/update.apk).
 *
 * Rules:
 * - Sessions: CheckAuthority opens one for the user, keyed by the RegisterId the request carries. The
 *   terminal, car and owner-info methods need the session of that RegisterId, live (used within 30
 *   minutes) and, when the request names a user (Userid/UserId), of that user; else ErrorCode 1001.
 * - SMS codes: 6 random digits per phone, printed on the console (the phone's SMS), never returned
 *   (Code stays blank), checked here when sent back, good for 10 minutes and for one register or password change.
 * - A car method must name a SIM bound to the session's user; the session remembers it as the
 *   current car. GetCarMedical sends no SIM: it checks the current car, else the user's first car.
 * - Positions are WGS-84 as the device reports; Offset* are the same point in GCJ-02 (the map's system).
 *   GpsTime = now - the stored age, ReceTime = GpsTime + 2 s. Trips are stored by day offset from today.
 * - GetCarMedical (Item 1-4) checks the car's stored OBD values against limits:
 *     1 电源与燃油: Voltage in 12.0-14.8 V; SurplusOil >= 15 %
 *     2 发动机:     FaultLight off; WaterTemp <= 105 °C; TurnSpeed <= 6000 rpm
 *     3 故障码:     no stored trouble code (dtc)
 *     4 车身安全:   all four doors closed; SafetyBelt on when Speed > 0; DangerLight off
 *   CheckItemNum = checks of the item, Score = round(25 * passed / checks) (four items make 100),
 *   Result = number of failed checks ("0" = all fine), Time = now, AnalysisResult = one HTML line per
 *   check after the item's title, failed ones in red.
 * - getaddressbycoordinate: the nearest place of places.tsv within 50 km, as "district+address（name附近）".
 * - CheckVersion: NewAndroidVersion is the configured latest version when it is newer than the one sent,
 *   else the one sent (the app reads "equal" as "no update"); Message is the package's MD5.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
	static final String DONE = "0", REFUSED = "1", LOGIN_TIMEOUT = "1001";
	static final long SESSION_IDLE_MS = 30 * 60_000L, CODE_VALID_MS = 10 * 60_000L;
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** The body fields each method's Response class reads, blank; answers fill them in. */
	static final Map<String, String> BLANKS = Map.ofEntries(
			Map.entry("CheckAuthority", "{UserName:'',IsMemberMobile:false,CarIllegalUrl:'',AppType:0}"),
			Map.entry("GetVerifyImgCode", "{Code:'',ImgBase64:''}"),
			Map.entry("sendregistersms", "{Code:''}"),
			Map.entry("sendverifysms", "{Code:''}"),
			Map.entry("newuserregister", "{}"),
			Map.entry("AlterUserPwd", "{}"),
			Map.entry("getcarownerinfo_obd", "{CarOwnerName:'',CarOwnerGender:'',ContactPhone:''}"),
			Map.entry("altercarownerinfo_obd", "{}"),
			Map.entry("getterminalinfo", "{List:[]}"),
			Map.entry("bindterminal_obd", "{SimNum:'',CarName:'',CarId:'',SN:''}"),
			Map.entry("relieveterminal_obd", "{}"),
			Map.entry("getcarposition_obd", "{}"),
			Map.entry("getcarobdinfo_obd", "{}"),
			Map.entry("getcardriveinfo_obd", "{List:[]}"),
			Map.entry("GetCarMedical", "{AnalysisResult:'',Result:'',Score:'0',Time:'',CheckItemNum:'0'}"),
			Map.entry("getaddressbycoordinate", "{Address:''}"),
			Map.entry("CheckVersion", "{IsAndroidMustUpdate:false,AndroidUrl:'',NewAndroidVersion:'',AndroidUpdateInfo:'',"
					+ "Message:'',IsMustUpdate:false,NewVersion:'',UpdateInfo:'',Url:''}"));
	static final String[] FLAGS = {"AirConditioner", "DangerLight", "FarLight", "FaultLight", "FogLamp", "Throttle",
			"LBDoor", "LFDoor", "Lock", "NearLight", "Parking", "RBDoor", "RFDoor", "SafetyBelt", "Stall",
			"SteeringLightL", "SteeringLightR", "StopLight"};

	/** A refusal: answered with IsSuccess false, this code and this reason. */
	@SuppressWarnings("serial")
	static class Refusal extends RuntimeException {
		final String code;
		Refusal(String code, String reason) { super(reason); this.code = code; }
	}
	static Refusal refuse(String reason) { return new Refusal(REFUSED, reason); }

	static class Session {
		final String user;
		long lastUsed = System.currentTimeMillis();
		String sim; // the current car
		Session(String user) { this.user = user; }
	}
	record SmsCode(String code, long sentAt) {}
	record Place(String name, String district, String address, double lon, double lat) {}

	private final HttpServer http;
	private final Random random = new Random();
	private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
	private final List<JSONObject> terminals = new ArrayList<>();
	private final List<Place> places = new ArrayList<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, SmsCode> smsCodes = new HashMap<>();
	private String latestVersion, updateInfo;
	private boolean versionNecessary, packageAvailable = true;

	private StubServer(int port) throws IOException, JSONException {
		JSONObject seed = new JSONObject(Files.readString(Path.of("stubs/server/data.json")));
		latestVersion = seed.getString("latestVersion");
		versionNecessary = seed.getBoolean("versionNecessary");
		updateInfo = seed.getString("updateInfo");
		JSONArray list = seed.getJSONArray("accounts");
		for (int i = 0; i < list.length(); i++)
			accounts.put(list.getJSONObject(i).getString("userId"), list.getJSONObject(i));
		list = seed.getJSONArray("terminals");
		for (int i = 0; i < list.length(); i++)
			terminals.add(list.getJSONObject(i));
		for (String line : Files.readAllLines(Path.of("stubs/places.tsv"))) {
			String[] f = line.split("\t");
			if (f.length == 5)
				places.add(new Place(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
		}
		System.setProperty("java.awt.headless", "true");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	// ---- API for tests and the start command ----

	/** Starts on 127.0.0.1 at this port (0 = a free one), seeded from the data files. */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("stubs/server/data.json: " + e.getMessage(), e);
		}
	}

	public static void main(String[] args) {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("StubServer listening on http://127.0.0.1:" + server.getPort() + "/");
	}

	public int getPort() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	/** The code last sent to this phone (what the console shows), or null. */
	public synchronized String smsCode(String phone) {
		SmsCode c = smsCodes.get(phone);
		return c == null ? null : c.code();
	}

	/** Lapses every login: the next request that needs one answers ErrorCode 1001. */
	public synchronized void expireSessions() { sessions.clear(); }

	public synchronized void setLatestVersion(String version, boolean necessary) {
		latestVersion = version;
		versionNecessary = necessary;
	}

	/** false makes /update.apk answer 404 (a failed download). */
	public synchronized void setPackageAvailable(boolean available) { packageAvailable = available; }

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/CaringUService/GetData.ashx")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String json = answer(params(ex.getRequestURI().getRawQuery(), body), host(ex)).toString();
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
					gz.write(json.getBytes(StandardCharsets.UTF_8));
				}
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
				send(ex, 200, "application/json; charset=utf-8", zipped.toByteArray());
			} else if (path.equals("/wz.html")) {
				send(ex, 200, "text/html; charset=utf-8", violationPage(params(ex.getRequestURI().getRawQuery(), ""))
						.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/update.apk") && isPackageAvailable()) {
				send(ex, 200, "application/vnd.android.package-archive", updatePackage());
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private String host(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return host != null ? host : "127.0.0.1:" + getPort();
	}

	private static Map<String, String> params(String query, String body) {
		Map<String, String> p = new HashMap<>();
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (!part.isEmpty())
				p.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	// ---- GetData.ashx ----

	synchronized JSONObject answer(Map<String, String> p, String host) throws JSONException {
		String method = p.getOrDefault("method", "");
		JSONObject out = new JSONObject(BLANKS.getOrDefault(method, "{}"));
		try {
			switch (method) {
				case "CheckAuthority" -> checkAuthority(p, out, host);
				case "GetVerifyImgCode" -> verifyImage(out);
				case "sendregistersms" -> sendSms(need(p, "Tel"), false);
				case "sendverifysms" -> sendSms(need(p, "tel"), true);
				case "newuserregister" -> setPassword(p, "UserId", false);
				case "AlterUserPwd" -> setPassword(p, "userid", true);
				case "getcarownerinfo_obd" -> ownerInfo(p, out);
				case "altercarownerinfo_obd" -> alterOwnerInfo(p);
				case "getterminalinfo" -> terminalList(p, out);
				case "bindterminal_obd" -> bind(p, out);
				case "relieveterminal_obd" -> relieve(p);
				case "getcarposition_obd" -> position(p, out);
				case "getcarobdinfo_obd" -> obdStatus(p, out);
				case "getcardriveinfo_obd" -> trips(p, out);
				case "GetCarMedical" -> medical(p, out);
				case "getaddressbycoordinate" -> address(p, out);
				case "CheckVersion" -> checkVersion(p, out, host);
				default -> throw refuse(method.isEmpty() ? "缺少参数 method" : "未知的方法 " + method);
			}
			return out.put("CmdError", "").put("IsSuccess", true).put("ErrorCode", DONE);
		} catch (Refusal r) {
			return out.put("CmdError", r.getMessage()).put("IsSuccess", false).put("ErrorCode", r.code);
		}
	}

	/** A field that must be present and not blank. */
	private static String need(Map<String, String> p, String name) {
		String v = p.get(name);
		if (v == null || v.trim().isEmpty())
			throw refuse("缺少参数 " + name);
		return v.trim();
	}

	/** The live session of this RegisterId (and of this user, when given); else ErrorCode 1001. */
	private Session session(Map<String, String> p, String user) {
		String key = p.getOrDefault("RegisterId", "");
		Session s = sessions.get(key);
		long now = System.currentTimeMillis();
		if (s != null && now - s.lastUsed > SESSION_IDLE_MS) {
			sessions.remove(key);
			s = null;
		}
		if (s == null || (user != null && !user.equals(s.user)))
			throw new Refusal(LOGIN_TIMEOUT, "登录已失效，请重新登录");
		s.lastUsed = now;
		return s;
	}

	private void checkAuthority(Map<String, String> p, JSONObject out, String host) throws JSONException {
		String user = need(p, "Userid"), password = need(p, "UserPwd");
		JSONObject account = accounts.get(user);
		if (account == null)
			throw refuse("用户名不存在");
		if (!account.getString("password").equals(password))
			throw refuse("密码错误");
		sessions.put(p.getOrDefault("RegisterId", ""), new Session(user));
		out.put("UserName", user).put("IsMemberMobile", account.getBoolean("member"))
				.put("CarIllegalUrl", "http://" + host + "/wz.html").put("AppType", account.getInt("appType"));
	}

	private void verifyImage(JSONObject out) throws JSONException {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code = "";
		for (int i = 0; i < 4; i++)
			code += letters.charAt(random.nextInt(letters.length()));
		BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(236, 240, 245));
		g.fillRect(0, 0, 100, 40);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
		}
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
		for (int i = 0; i < 4; i++) {
			g.setColor(new Color(random.nextInt(100), random.nextInt(100), 60 + random.nextInt(120)));
			g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 28 + random.nextInt(6));
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		out.put("Code", code).put("ImgBase64", Base64.getEncoder().encodeToString(png.toByteArray()));
	}

	/** Register codes go to new phones, password codes to phones with an account. */
	private void sendSms(String phone, boolean forExisting) {
		if (!phone.matches("\\d{11}"))
			throw refuse("手机号码无效");
		if (forExisting != accounts.containsKey(phone))
			throw refuse(forExisting ? "该手机号未注册" : "该手机号已注册");
		String code = String.format("%06d", random.nextInt(1_000_000));
		smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
		System.out.println("[StubServer] SMS to " + phone + ": verification code " + code);
	}

	/** newuserregister creates the account, AlterUserPwd changes its password; both spend the SMS code. */
	private void setPassword(Map<String, String> p, String userField, boolean existing) throws JSONException {
		String user = need(p, userField), password = need(p, "newPwd"), code = need(p, "verifyCode");
		if (existing != accounts.containsKey(user))
			throw refuse(existing ? "该手机号未注册" : "该手机号已注册");
		SmsCode sent = smsCodes.get(user);
		if (sent == null || !sent.code().equals(code) || System.currentTimeMillis() - sent.sentAt() > CODE_VALID_MS)
			throw refuse("短信验证码错误或已过期");
		if (password.length() < 6)
			throw refuse("密码至少6位");
		smsCodes.remove(user);
		if (existing)
			accounts.get(user).put("password", password);
		else
			accounts.put(user, new JSONObject().put("userId", user).put("password", password).put("ownerName", "")
					.put("gender", "").put("contactPhone", user).put("member", true).put("appType", 1));
	}

	private void ownerInfo(Map<String, String> p, JSONObject out) throws JSONException {
		JSONObject account = accounts.get(session(p, need(p, "Userid")).user);
		out.put("CarOwnerName", account.getString("ownerName")).put("CarOwnerGender", account.getString("gender"))
				.put("ContactPhone", account.getString("contactPhone"));
	}

	private void alterOwnerInfo(Map<String, String> p) throws JSONException {
		String user = need(p, "Userid"), name = need(p, "CarOwnerName"), phone = need(p, "ContactPhone");
		String gender = p.get("CarOwnerGender");
		if (gender == null || !gender.matches("[01]?"))
			throw refuse("性别应为 0（男）或 1（女）");
		accounts.get(session(p, user).user).put("ownerName", name).put("gender", gender).put("contactPhone", phone);
	}

	/** IsMember ("0"/"1") is checked but both list the terminals bound to the user. */
	private void terminalList(Map<String, String> p, JSONObject out) throws JSONException {
		String user = need(p, "Userid");
		if (!need(p, "IsMember").matches("[01]"))
			throw refuse("IsMember 应为 0 或 1");
		session(p, user);
		JSONArray list = out.getJSONArray("List");
		for (JSONObject t : terminals)
			if (user.equals(owner(t)))
				list.put(new JSONObject().put("CarId", t.getString("carId")).put("CarName", t.getString("carName"))
						.put("SimNum", t.getString("sim")).put("SN", t.getString("sn")));
	}

	private static String owner(JSONObject terminal) throws JSONException {
		return terminal.isNull("owner") ? null : terminal.getString("owner");
	}

	/** Whether this OBD status flag is 1 (listed in "on"). */
	private static boolean on(JSONObject obd, String flag) throws JSONException {
		JSONArray list = obd.getJSONArray("on");
		for (int i = 0; i < list.length(); i++)
			if (list.getString(i).equals(flag))
				return true;
		return false;
	}

	/** A SIM may come with the 86 country prefix. */
	private static String bareSim(String sim) {
		return sim.length() == 13 && sim.startsWith("86") ? sim.substring(2) : sim;
	}

	private JSONObject terminalBySim(String sim) throws JSONException {
		for (JSONObject t : terminals)
			if (t.getString("sim").equals(bareSim(sim)))
				return t;
		throw refuse("平台上没有SIM卡号为 " + sim + " 的车机");
	}

	/** SimNum and CarName are optional: a SIM, when sent, must be the terminal's; a name renames the car. */
	private void bind(Map<String, String> p, JSONObject out) throws JSONException {
		String user = need(p, "UserId"), sn = need(p, "SN"), sim = p.getOrDefault("SimNum", "").trim(), carName = p.get("CarName");
		session(p, user);
		JSONObject t = null;
		for (JSONObject each : terminals)
			if (each.getString("sn").equalsIgnoreCase(sn))
				t = each;
		if (t == null)
			throw refuse("平台上没有SN为 " + sn + " 的车机");
		if (!sim.isEmpty() && !t.getString("sim").equals(bareSim(sim)))
			throw refuse("SN与SIM卡号不匹配");
		if (!t.isNull("owner"))
			throw refuse(user.equals(t.getString("owner")) ? "该车机已绑定到您的账号" : "该车机已被其他用户绑定");
		t.put("owner", user);
		if (carName != null && !carName.trim().isEmpty())
			t.put("carName", carName.trim());
		out.put("SimNum", t.getString("sim")).put("CarName", t.getString("carName")).put("CarId", t.getString("carId"))
				.put("SN", t.getString("sn"));
	}

	private void relieve(Map<String, String> p) throws JSONException {
		String user = need(p, "UserId"), sim = need(p, "SimNum");
		Session s = session(p, user);
		JSONObject t = terminalBySim(sim);
		if (!user.equals(owner(t)))
			throw refuse("该车机未绑定到您的账号");
		t.put("owner", JSONObject.NULL);
		if (t.getString("sim").equals(s.sim))
			s.sim = null;
	}

	/** The car of this SIM, which must be bound to the session's user; it becomes the current car. */
	private JSONObject car(Map<String, String> p) throws JSONException {
		String sim = need(p, "Simnum");
		Session s = session(p, null);
		JSONObject t = terminalBySim(sim);
		if (!s.user.equals(owner(t)))
			throw refuse("该车机未绑定到当前用户");
		s.sim = t.getString("sim");
		return t;
	}

	/** CarId and CarName are sent too but the SIM alone names the car. */
	private void position(Map<String, String> p, JSONObject out) throws JSONException {
		JSONObject pos = car(p).getJSONObject("position");
		double lon = pos.getDouble("lon"), lat = pos.getDouble("lat");
		double[] map = gcj02(lon, lat);
		LocalDateTime gps = LocalDateTime.now().minusSeconds(pos.getLong("ageSec"));
		out.put("Direct", pos.getInt("direct")).put("GpsTime", TIME.format(gps)).put("Latitude", lat)
				.put("Longitude", lon).put("Speed", pos.getDouble("speed")).put("OffsetLatitude", map[1])
				.put("OffsetLongitude", map[0]).put("ReceTime", TIME.format(gps.plusSeconds(2)));
	}

	private void obdStatus(Map<String, String> p, JSONObject out) throws JSONException {
		JSONObject t = car(p), obd = t.getJSONObject("obd");
		for (String flag : FLAGS)
			out.put(flag, on(obd, flag) ? 1 : 0);
		out.put("Speed", t.getJSONObject("position").getDouble("speed")).put("TurnSpeed", obd.getInt("TurnSpeed"))
				.put("Voltage", obd.getDouble("Voltage")).put("SurplusOil", obd.getString("SurplusOil"))
				.put("Mileage", obd.getDouble("Mileage"));
	}

	private void trips(Map<String, String> p, JSONObject out) throws JSONException {
		JSONObject t = car(p);
		String date = need(p, "DriveTime");
		LocalDate day;
		try {
			day = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
		} catch (DateTimeParseException e) {
			throw refuse("DriveTime 应为 yyyy-MM-dd");
		}
		long offset = ChronoUnit.DAYS.between(LocalDate.now(), day);
		JSONArray trips = t.getJSONArray("trips"), list = out.getJSONArray("List");
		for (int i = 0; i < trips.length(); i++) {
			JSONObject trip = trips.getJSONObject(i);
			if (trip.getLong("day") != offset)
				continue;
			JSONArray a = trip.getJSONArray("start"), b = trip.getJSONArray("end");
			double[] ma = gcj02(a.getDouble(0), a.getDouble(1)), mb = gcj02(b.getDouble(0), b.getDouble(1));
			LocalDateTime from = day.atTime(java.time.LocalTime.parse(trip.getString("from")));
			LocalDateTime to = day.atTime(java.time.LocalTime.parse(trip.getString("to")));
			list.put(new JSONObject().put("BgnTime", TIME.format(from)).put("EndTime", TIME.format(to))
					.put("BgnLongitude", "" + a.getDouble(0)).put("BgnLatitude", "" + a.getDouble(1))
					.put("BgnOffsetLongitude", "" + ma[0]).put("BgnOffsetLatitude", "" + ma[1])
					.put("EndLongitude", "" + b.getDouble(0)).put("EndLatitude", "" + b.getDouble(1))
					.put("EndOffsetLongitude", "" + mb[0]).put("EndOffsetLatitude", "" + mb[1])
					.put("DistanceDiff", "" + trip.getDouble("km")).put("OilWear", "" + trip.getDouble("oil"))
					.put("DriveTime", "" + ChronoUnit.MINUTES.between(from, to)));
		}
	}

	private void medical(Map<String, String> p, JSONObject out) throws JSONException {
		String item = need(p, "Item");
		Session s = session(p, null);
		JSONObject t = null;
		for (JSONObject each : terminals)
			if (s.user.equals(owner(each)) && (t == null || each.getString("sim").equals(s.sim)))
				t = each;
		if (t == null)
			throw refuse("您还没有绑定车机");
		JSONObject obd = t.getJSONObject("obd");
		double volt = obd.getDouble("Voltage"), oil = Double.parseDouble(obd.getString("SurplusOil"));
		List<String> lines = new ArrayList<>();
		int passed = 0;
		switch (item) {
			case "1" -> {
				lines.add("电源与燃油");
				passed += check(lines, "电瓶电压 " + volt + "V", volt >= 12.0 && volt <= 14.8, "应在12.0-14.8V");
				passed += check(lines, "剩余油量 " + obd.getString("SurplusOil") + "%", oil >= 15, "应不低于15%");
			}
			case "2" -> {
				lines.add("发动机");
				passed += check(lines, "故障灯", !on(obd, "FaultLight"), "故障灯亮");
				passed += check(lines, "水温 " + obd.getInt("WaterTemp") + "°C", obd.getInt("WaterTemp") <= 105, "应不高于105°C");
				passed += check(lines, "转速 " + obd.getInt("TurnSpeed") + "rpm", obd.getInt("TurnSpeed") <= 6000, "应不高于6000rpm");
			}
			case "3" -> {
				lines.add("故障码");
				JSONArray dtc = obd.getJSONArray("dtc");
				passed += check(lines, dtc.length() == 0 ? "无故障码" : "故障码 " + dtc.join(" ").replace("\"", ""),
						dtc.length() == 0, "请到维修店检修");
			}
			case "4" -> {
				lines.add("车身安全");
				boolean closed = !on(obd, "LFDoor") && !on(obd, "RFDoor") && !on(obd, "LBDoor") && !on(obd, "RBDoor");
				double speed = t.getJSONObject("position").getDouble("speed");
				passed += check(lines, "车门", closed, "有车门未关");
				passed += check(lines, "安全带", speed == 0 || on(obd, "SafetyBelt"), "行驶中未系安全带");
				passed += check(lines, "危险警示灯", !on(obd, "DangerLight"), "危险警示灯亮");
			}
			default -> throw refuse("Item 应为 1 到 4");
		}
		int checks = lines.size() - 1;
		out.put("AnalysisResult", String.join("<br/>", lines)).put("Result", "" + (checks - passed))
				.put("Score", "" + Math.round(25.0 * passed / checks)).put("Time", TIME.format(LocalDateTime.now()))
				.put("CheckItemNum", "" + checks);
	}

	private static int check(List<String> lines, String what, boolean ok, String limit) {
		lines.add(ok ? what + " 正常" : "<span style='color:red;'>" + what + " 异常（" + limit + "）</span>");
		return ok ? 1 : 0;
	}

	private void address(Map<String, String> p, JSONObject out) throws JSONException {
		double lon, lat;
		try {
			lon = Double.parseDouble(need(p, "lon"));
			lat = Double.parseDouble(need(p, "lat"));
		} catch (NumberFormatException e) {
			throw refuse("经纬度无效");
		}
		if (Math.abs(lon) > 180 || Math.abs(lat) > 90)
			throw refuse("经纬度超出范围");
		Place best = null;
		double bestKm = Double.MAX_VALUE;
		for (Place place : places) {
			double dx = (place.lon() - lon) * Math.cos(Math.toRadians(lat)) * 111.32, dy = (place.lat() - lat) * 110.57;
			if (Math.hypot(dx, dy) < bestKm) {
				bestKm = Math.hypot(dx, dy);
				best = place;
			}
		}
		if (best == null || bestKm > 50)
			throw refuse("附近没有已知地址");
		out.put("Address", best.district() + best.address() + "（" + best.name() + "附近）");
	}

	private void checkVersion(Map<String, String> p, JSONObject out, String host) throws JSONException {
		String sent = need(p, "version");
		boolean newer = compareVersions(latestVersion, sent) > 0;
		String url = "http://" + host + "/update.apk";
		String version = newer ? latestVersion : sent, info = newer ? updateInfo : "已是最新版本";
		out.put("IsAndroidMustUpdate", newer && versionNecessary).put("AndroidUrl", newer ? url : "")
				.put("NewAndroidVersion", version).put("AndroidUpdateInfo", info)
				.put("Message", newer ? md5(updatePackage()) : "").put("IsMustUpdate", newer && versionNecessary)
				.put("NewVersion", version).put("UpdateInfo", info).put("Url", newer ? url : "");
	}

	/** Compares dotted versions number by number: "1.10" > "1.9" > "1.0". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (u != v)
				return Long.compare(u, v);
		}
		return 0;
	}

	private synchronized boolean isPackageAvailable() { return packageAvailable; }

	/** The update package: a small generated file naming the latest version (not a real APK). */
	private synchronized byte[] updatePackage() {
		return ("TheCarTheWorld update package, version " + latestVersion + "\n").repeat(32)
				.getBytes(StandardCharsets.UTF_8);
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The traffic-violation page: a plate form; with ?plate= it lists that car's stored violations. */
	private synchronized String violationPage(Map<String, String> q) throws JSONException {
		String plate = q.getOrDefault("plate", "").trim().toUpperCase(), result = "";
		if (!plate.isEmpty()) {
			result = "<p>未找到车牌 " + escape(plate) + "</p>";
			for (JSONObject t : terminals)
				if (t.getString("carName").equalsIgnoreCase(plate)) {
					JSONArray v = t.getJSONArray("violations");
					StringBuilder rows = new StringBuilder("<p>" + escape(plate) + " 共 " + v.length() + " 条违章记录</p><ul>");
					for (int i = 0; i < v.length(); i++) {
						JSONObject r = v.getJSONObject(i);
						rows.append("<li>").append(r.getString("time")).append(" ").append(r.getString("place")).append(" ")
								.append(r.getString("act")).append(" 罚款").append(r.getInt("fine")).append("元 扣")
								.append(r.getInt("points")).append("分</li>");
					}
					result = rows + "</ul>";
				}
		}
		return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>违章查询</title></head><body><h3>违章查询</h3>"
				+ "<form action='/wz.html'>车牌号 <input name='plate' value='" + escape(plate) + "'> <button>查询</button></form>"
				+ result + "</body></html>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
	}

	/** WGS-84 to GCJ-02 (the offset system Chinese maps use), the commonly published formula. */
	static double[] gcj02(double lon, double lat) {
		double a = 6378245.0, ee = 0.00669342162296594323, pi = Math.PI, x = lon - 105.0, y = lat - 35.0;
		double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
				+ (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3
				+ (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
		double dLon = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
				+ (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3
				+ (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
		double rad = lat / 180 * pi, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
		return new double[] {Math.round((lon + dLon * 180 / (a / sq * Math.cos(rad) * pi)) * 1e6) / 1e6,
				Math.round((lat + dLat * 180 / (a * (1 - ee) / (magic * sq) * pi)) * 1e6) / 1e6};
	}
}
