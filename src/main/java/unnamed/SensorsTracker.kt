/*
 * Builds analytics events for the app and passes them to the Sensors Data SDK through its shared
 * instance. Each track method packs its arguments into a new JSONObject. Null text is usually
 * turned into an empty string, and optional numbers that hold a sentinel such as -1 are left out.
 * The object then goes to trackEvent, which adds a pageTitle of the app name when the caller set
 * none, and calls the SDK's track. initSensorsData and the register methods set super properties
 * that the SDK attaches to later events, while setUserProfileOnce and setFirstUserProperty write
 * user profile values once, each guarded by a boolean flag kept in KvStore. A JSONException raised
 * while building or tracking is printed, and that event is dropped without reaching the caller.
 */
package unnamed

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.quaronia.finevideo.AppContext
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object SensorsTracker {

    // Encoded string constants
    @JvmField val key0: String? = null
    /**
     * Log tag passed to every Logger2 call in this object: the listener registration, the init
     * success and failure lines, and the profile write.
     */
    @JvmField val TAG = StringDecoder.decode("", "")
    /**
     * Each of key1 through key368 is decoded once, during object initialisation, and is fixed for
     * the life of the process since it is a val. The methods below decode their keys inline or
     * take them from TrackKeys and TrackEvents rather than reading these fields.
     */
    @JvmField val key1 = StringDecoder.decode("", "")
    @JvmField val key2 = StringDecoder.decode("", "")
    @JvmField val key3 = StringDecoder.decode("", "")
    @JvmField val key4 = StringDecoder.decode("", "")
    @JvmField val key5 = StringDecoder.decode("", "")
    @JvmField val key6 = StringDecoder.decode("", "")
    @JvmField val key7 = StringDecoder.decode("", "")
    @JvmField val key8 = StringDecoder.decode("", "")
    @JvmField val key9 = StringDecoder.decode("", "")
    @JvmField val key10 = StringDecoder.decode("", "")
    @JvmField val key11 = StringDecoder.decode("", "")
    @JvmField val key12 = StringDecoder.decode("", "")
    @JvmField val key13 = StringDecoder.decode("", "")
    @JvmField val key14 = StringDecoder.decode("", "")
    @JvmField val key15 = StringDecoder.decode("", "")
    @JvmField val key16 = StringDecoder.decode("", "")
    @JvmField val key17 = StringDecoder.decode("", "")
    @JvmField val key18 = StringDecoder.decode("", "")
    @JvmField val key19 = StringDecoder.decode("", "")
    @JvmField val key20 = StringDecoder.decode("", "")
    @JvmField val key21 = StringDecoder.decode("", "")
    @JvmField val key22 = StringDecoder.decode("", "")
    @JvmField val key23 = StringDecoder.decode("", "")
    @JvmField val key24 = StringDecoder.decode("", "")
    @JvmField val key25 = StringDecoder.decode("", "")
    @JvmField val key26 = StringDecoder.decode("", "")
    @JvmField val key27 = StringDecoder.decode("", "")
    @JvmField val key28 = StringDecoder.decode("", "")
    @JvmField val key29 = StringDecoder.decode("", "")
    @JvmField val key30 = StringDecoder.decode("", "")
    @JvmField val key31 = StringDecoder.decode("", "")
    @JvmField val key32 = StringDecoder.decode("", "")
    @JvmField val key33 = StringDecoder.decode("", "")
    @JvmField val key34 = StringDecoder.decode("", "")
    @JvmField val key35 = StringDecoder.decode("", "")
    @JvmField val key36 = StringDecoder.decode("", "")
    @JvmField val key37 = StringDecoder.decode("", "")
    @JvmField val key38 = StringDecoder.decode("", "")
    @JvmField val key39 = StringDecoder.decode("", "")
    @JvmField val key40 = StringDecoder.decode("", "")
    @JvmField val key41 = StringDecoder.decode("", "")
    @JvmField val key42 = StringDecoder.decode("", "")
    @JvmField val key43 = StringDecoder.decode("", "")
    @JvmField val key44 = StringDecoder.decode("", "")
    @JvmField val key45 = StringDecoder.decode("", "")
    @JvmField val key46 = StringDecoder.decode("", "")
    @JvmField val key47 = StringDecoder.decode("", "")
    @JvmField val key48 = StringDecoder.decode("", "")
    @JvmField val key49 = StringDecoder.decode("", "")
    @JvmField val key50 = StringDecoder.decode("", "")
    @JvmField val key51 = StringDecoder.decode("", "")
    @JvmField val key52 = StringDecoder.decode("", "")
    @JvmField val key53 = StringDecoder.decode("", "")
    @JvmField val key54 = StringDecoder.decode("", "")
    @JvmField val key55 = StringDecoder.decode("", "")
    @JvmField val key56 = StringDecoder.decode("", "")
    @JvmField val key57 = StringDecoder.decode("", "")
    @JvmField val key58 = StringDecoder.decode("", "")
    @JvmField val key59 = StringDecoder.decode("", "")
    @JvmField val key60 = StringDecoder.decode("", "")
    @JvmField val key61 = StringDecoder.decode("", "")
    @JvmField val key62 = StringDecoder.decode("", "")
    @JvmField val key63 = StringDecoder.decode("", "")
    @JvmField val key64 = StringDecoder.decode("", "")
    @JvmField val key65 = StringDecoder.decode("", "")
    @JvmField val key66 = StringDecoder.decode("", "")
    @JvmField val key67 = StringDecoder.decode("", "")
    @JvmField val key68 = StringDecoder.decode("", "")
    @JvmField val key69 = StringDecoder.decode("", "")
    @JvmField val key70 = StringDecoder.decode("", "")
    @JvmField val key71 = StringDecoder.decode("", "")
    @JvmField val key72 = StringDecoder.decode("", "")
    @JvmField val key73 = StringDecoder.decode("", "")
    @JvmField val key74 = StringDecoder.decode("", "")
    @JvmField val key75 = StringDecoder.decode("", "")
    @JvmField val key76 = StringDecoder.decode("", "")
    @JvmField val key77 = StringDecoder.decode("", "")
    @JvmField val key78 = StringDecoder.decode("", "")
    @JvmField val key79 = StringDecoder.decode("", "")
    @JvmField val key80 = StringDecoder.decode("", "")
    @JvmField val key81 = StringDecoder.decode("", "")
    @JvmField val key82 = StringDecoder.decode("", "")
    @JvmField val key83 = StringDecoder.decode("", "")
    @JvmField val key84 = StringDecoder.decode("", "")
    @JvmField val key85 = StringDecoder.decode("", "")
    @JvmField val key86 = StringDecoder.decode("", "")
    @JvmField val key87 = StringDecoder.decode("", "")
    @JvmField val key88 = StringDecoder.decode("", "")
    @JvmField val key89 = StringDecoder.decode("", "")
    @JvmField val key90 = StringDecoder.decode("", "")
    @JvmField val key91 = StringDecoder.decode("", "")
    @JvmField val key92 = StringDecoder.decode("", "")
    @JvmField val key93 = StringDecoder.decode("", "")
    @JvmField val key94 = StringDecoder.decode("", "")
    @JvmField val key95 = StringDecoder.decode("", "")
    @JvmField val key96 = StringDecoder.decode("", "")
    @JvmField val key97 = StringDecoder.decode("", "")
    @JvmField val key98 = StringDecoder.decode("", "")
    @JvmField val key99 = StringDecoder.decode("", "")
    @JvmField val key100 = StringDecoder.decode("", "")
    @JvmField val key101 = StringDecoder.decode("", "")
    @JvmField val key102 = StringDecoder.decode("", "")
    @JvmField val key103 = StringDecoder.decode("", "")
    @JvmField val key104 = StringDecoder.decode("", "")
    @JvmField val key105 = StringDecoder.decode("", "")
    @JvmField val key106 = StringDecoder.decode("", "")
    @JvmField val key107 = StringDecoder.decode("", "")
    @JvmField val key108 = StringDecoder.decode("", "")
    @JvmField val key109 = StringDecoder.decode("", "")
    @JvmField val key110 = StringDecoder.decode("", "")
    @JvmField val key111 = StringDecoder.decode("", "")
    @JvmField val key112 = StringDecoder.decode("", "")
    @JvmField val key113 = StringDecoder.decode("", "")
    @JvmField val key114 = StringDecoder.decode("", "")
    @JvmField val key115 = StringDecoder.decode("", "")
    @JvmField val key116 = StringDecoder.decode("", "")
    @JvmField val key117 = StringDecoder.decode("", "")
    @JvmField val key118 = StringDecoder.decode("", "")
    @JvmField val key119 = StringDecoder.decode("", "")
    @JvmField val key120 = StringDecoder.decode("", "")
    @JvmField val key121 = StringDecoder.decode("", "")
    @JvmField val key122 = StringDecoder.decode("", "")
    @JvmField val key123 = StringDecoder.decode("", "")
    @JvmField val key124 = StringDecoder.decode("", "")
    @JvmField val key125 = StringDecoder.decode("", "")
    @JvmField val key126 = StringDecoder.decode("", "")
    @JvmField val key127 = StringDecoder.decode("", "")
    @JvmField val key128 = StringDecoder.decode("", "")
    @JvmField val key129 = StringDecoder.decode("", "")
    @JvmField val key130 = StringDecoder.decode("", "")
    @JvmField val key131 = StringDecoder.decode("", "")
    @JvmField val key132 = StringDecoder.decode("", "")
    @JvmField val key133 = StringDecoder.decode("", "")
    @JvmField val key134 = StringDecoder.decode("", "")
    @JvmField val key135 = StringDecoder.decode("", "")
    @JvmField val key136 = StringDecoder.decode("", "")
    @JvmField val key137 = StringDecoder.decode("", "")
    @JvmField val key138 = StringDecoder.decode("", "")
    @JvmField val key139 = StringDecoder.decode("", "")
    @JvmField val key140 = StringDecoder.decode("", "")
    @JvmField val key141 = StringDecoder.decode("", "")
    @JvmField val key142 = StringDecoder.decode("", "")
    @JvmField val key143 = StringDecoder.decode("", "")
    @JvmField val key144 = StringDecoder.decode("", "")
    @JvmField val key145 = StringDecoder.decode("", "")
    @JvmField val key146 = StringDecoder.decode("", "")
    @JvmField val key147 = StringDecoder.decode("", "")
    @JvmField val key148 = StringDecoder.decode("", "")
    @JvmField val key149 = StringDecoder.decode("", "")
    @JvmField val key150 = StringDecoder.decode("", "")
    @JvmField val key151 = StringDecoder.decode("", "")
    @JvmField val key152 = StringDecoder.decode("", "")
    @JvmField val key153 = StringDecoder.decode("", "")
    @JvmField val key154 = StringDecoder.decode("", "")
    @JvmField val key155 = StringDecoder.decode("", "")
    @JvmField val key156 = StringDecoder.decode("", "")
    @JvmField val key157 = StringDecoder.decode("", "")
    @JvmField val key158 = StringDecoder.decode("", "")
    @JvmField val key159 = StringDecoder.decode("", "")
    @JvmField val key160 = StringDecoder.decode("", "")
    @JvmField val key161 = StringDecoder.decode("", "")
    @JvmField val key162 = StringDecoder.decode("", "")
    @JvmField val key163 = StringDecoder.decode("", "")
    @JvmField val key164 = StringDecoder.decode("", "")
    @JvmField val key165 = StringDecoder.decode("", "")
    @JvmField val key166 = StringDecoder.decode("", "")
    @JvmField val key167 = StringDecoder.decode("", "")
    @JvmField val key168 = StringDecoder.decode("", "")
    @JvmField val key169 = StringDecoder.decode("", "")
    @JvmField val key170 = StringDecoder.decode("", "")
    @JvmField val key171 = StringDecoder.decode("", "")
    @JvmField val key172 = StringDecoder.decode("", "")
    @JvmField val key173 = StringDecoder.decode("", "")
    @JvmField val key174 = StringDecoder.decode("", "")
    @JvmField val key175 = StringDecoder.decode("", "")
    @JvmField val key176 = StringDecoder.decode("", "")
    @JvmField val key177 = StringDecoder.decode("", "")
    @JvmField val key178 = StringDecoder.decode("", "")
    @JvmField val key179 = StringDecoder.decode("", "")
    @JvmField val key180 = StringDecoder.decode("", "")
    @JvmField val key181 = StringDecoder.decode("", "")
    @JvmField val key182 = StringDecoder.decode("", "")
    @JvmField val key183 = StringDecoder.decode("", "")
    @JvmField val key184 = StringDecoder.decode("", "")
    @JvmField val key185 = StringDecoder.decode("", "")
    @JvmField val key186 = StringDecoder.decode("", "")
    @JvmField val key187 = StringDecoder.decode("", "")
    @JvmField val key188 = StringDecoder.decode("", "")
    @JvmField val key189 = StringDecoder.decode("", "")
    @JvmField val key190 = StringDecoder.decode("", "")
    @JvmField val key191 = StringDecoder.decode("", "")
    @JvmField val key192 = StringDecoder.decode("", "")
    @JvmField val key193 = StringDecoder.decode("", "")
    @JvmField val key194 = StringDecoder.decode("", "")
    @JvmField val key195 = StringDecoder.decode("", "")
    @JvmField val key196 = StringDecoder.decode("", "")
    @JvmField val key197 = StringDecoder.decode("", "")
    @JvmField val key198 = StringDecoder.decode("", "")
    @JvmField val key199 = StringDecoder.decode("", "")
    @JvmField val key200 = StringDecoder.decode("", "")
    @JvmField val key201 = StringDecoder.decode("", "")
    @JvmField val key202 = StringDecoder.decode("", "")
    @JvmField val key203 = StringDecoder.decode("", "")
    @JvmField val key204 = StringDecoder.decode("", "")
    @JvmField val key205 = StringDecoder.decode("", "")
    @JvmField val key206 = StringDecoder.decode("", "")
    @JvmField val key207 = StringDecoder.decode("", "")
    @JvmField val key208 = StringDecoder.decode("", "")
    @JvmField val key209 = StringDecoder.decode("", "")
    @JvmField val key210 = StringDecoder.decode("", "")
    @JvmField val key211 = StringDecoder.decode("", "")
    @JvmField val key212 = StringDecoder.decode("", "")
    @JvmField val key213 = StringDecoder.decode("", "")
    @JvmField val key214 = StringDecoder.decode("", "")
    @JvmField val key215 = StringDecoder.decode("", "")
    @JvmField val key216 = StringDecoder.decode("", "")
    @JvmField val key217 = StringDecoder.decode("", "")
    @JvmField val key218 = StringDecoder.decode("", "")
    @JvmField val key219 = StringDecoder.decode("", "")
    @JvmField val key220 = StringDecoder.decode("", "")
    @JvmField val key221 = StringDecoder.decode("", "")
    @JvmField val key222 = StringDecoder.decode("", "")
    @JvmField val key223 = StringDecoder.decode("", "")
    @JvmField val key224 = StringDecoder.decode("", "")
    @JvmField val key225 = StringDecoder.decode("", "")
    @JvmField val key226 = StringDecoder.decode("", "")
    @JvmField val key227 = StringDecoder.decode("", "")
    @JvmField val key228 = StringDecoder.decode("", "")
    @JvmField val key229 = StringDecoder.decode("", "")
    @JvmField val key230 = StringDecoder.decode("", "")
    @JvmField val key231 = StringDecoder.decode("", "")
    @JvmField val key232 = StringDecoder.decode("", "")
    @JvmField val key233 = StringDecoder.decode("", "")
    @JvmField val key234 = StringDecoder.decode("", "")
    @JvmField val key235 = StringDecoder.decode("", "")
    @JvmField val key236 = StringDecoder.decode("", "")
    @JvmField val key237 = StringDecoder.decode("", "")
    @JvmField val key238 = StringDecoder.decode("", "")
    @JvmField val key239 = StringDecoder.decode("", "")
    @JvmField val key240 = StringDecoder.decode("", "")
    @JvmField val key241 = StringDecoder.decode("", "")
    @JvmField val key242 = StringDecoder.decode("", "")
    @JvmField val key243 = StringDecoder.decode("", "")
    @JvmField val key244 = StringDecoder.decode("", "")
    @JvmField val key245 = StringDecoder.decode("", "")
    @JvmField val key246 = StringDecoder.decode("", "")
    @JvmField val key247 = StringDecoder.decode("", "")
    @JvmField val key248 = StringDecoder.decode("", "")
    @JvmField val key249 = StringDecoder.decode("", "")
    @JvmField val key250 = StringDecoder.decode("", "")
    @JvmField val key251 = StringDecoder.decode("", "")
    @JvmField val key252 = StringDecoder.decode("", "")
    @JvmField val key253 = StringDecoder.decode("", "")
    @JvmField val key254 = StringDecoder.decode("", "")
    @JvmField val key255 = StringDecoder.decode("", "")
    @JvmField val key256 = StringDecoder.decode("", "")
    @JvmField val key257 = StringDecoder.decode("", "")
    @JvmField val key258 = StringDecoder.decode("", "")
    @JvmField val key259 = StringDecoder.decode("", "")
    @JvmField val key260 = StringDecoder.decode("", "")
    @JvmField val key261 = StringDecoder.decode("", "")
    @JvmField val key262 = StringDecoder.decode("", "")
    @JvmField val key263 = StringDecoder.decode("", "")
    @JvmField val key264 = StringDecoder.decode("", "")
    @JvmField val key265 = StringDecoder.decode("", "")
    @JvmField val key266 = StringDecoder.decode("", "")
    @JvmField val key267 = StringDecoder.decode("", "")
    @JvmField val key268 = StringDecoder.decode("", "")
    @JvmField val key269 = StringDecoder.decode("", "")
    @JvmField val key270 = StringDecoder.decode("", "")
    @JvmField val key271 = StringDecoder.decode("", "")
    @JvmField val key272 = StringDecoder.decode("", "")
    @JvmField val key273 = StringDecoder.decode("", "")
    @JvmField val key274 = StringDecoder.decode("", "")
    @JvmField val key275 = StringDecoder.decode("", "")
    @JvmField val key276 = StringDecoder.decode("", "")
    @JvmField val key277 = StringDecoder.decode("", "")
    @JvmField val key278 = StringDecoder.decode("", "")
    @JvmField val key279 = StringDecoder.decode("", "")
    @JvmField val key280 = StringDecoder.decode("", "")
    @JvmField val key281 = StringDecoder.decode("", "")
    @JvmField val key282 = StringDecoder.decode("", "")
    @JvmField val key283 = StringDecoder.decode("", "")
    @JvmField val key284 = StringDecoder.decode("", "")
    @JvmField val key285 = StringDecoder.decode("", "")
    @JvmField val key286 = StringDecoder.decode("", "")
    @JvmField val key287 = StringDecoder.decode("", "")
    @JvmField val key288 = StringDecoder.decode("", "")
    @JvmField val key289 = StringDecoder.decode("", "")
    @JvmField val key290 = StringDecoder.decode("", "")
    @JvmField val key291 = StringDecoder.decode("", "")
    @JvmField val key292 = StringDecoder.decode("", "")
    @JvmField val key293 = StringDecoder.decode("", "")
    @JvmField val key294 = StringDecoder.decode("", "")
    @JvmField val key295 = StringDecoder.decode("", "")
    @JvmField val key296 = StringDecoder.decode("", "")
    @JvmField val key297 = StringDecoder.decode("", "")
    @JvmField val key298 = StringDecoder.decode("", "")
    @JvmField val key299 = StringDecoder.decode("", "")
    @JvmField val key300 = StringDecoder.decode("", "")
    @JvmField val key301 = StringDecoder.decode("", "")
    @JvmField val key302 = StringDecoder.decode("", "")
    @JvmField val key303 = StringDecoder.decode("", "")
    @JvmField val key304 = StringDecoder.decode("", "")
    @JvmField val key305 = StringDecoder.decode("", "")
    @JvmField val key306 = StringDecoder.decode("", "")
    @JvmField val key307 = StringDecoder.decode("", "")
    @JvmField val key308 = StringDecoder.decode("", "")
    @JvmField val key309 = StringDecoder.decode("", "")
    @JvmField val key310 = StringDecoder.decode("", "")
    @JvmField val key311 = StringDecoder.decode("", "")
    @JvmField val key312 = StringDecoder.decode("", "")
    @JvmField val key313 = StringDecoder.decode("", "")
    @JvmField val key314 = StringDecoder.decode("", "")
    @JvmField val key315 = StringDecoder.decode("", "")
    @JvmField val key316 = StringDecoder.decode("", "")
    @JvmField val key317 = StringDecoder.decode("", "")
    @JvmField val key318 = StringDecoder.decode("", "")
    @JvmField val key319 = StringDecoder.decode("", "")
    @JvmField val key320 = StringDecoder.decode("", "")
    @JvmField val key321 = StringDecoder.decode("", "")
    @JvmField val key322 = StringDecoder.decode("", "")
    @JvmField val key323 = StringDecoder.decode("", "")
    @JvmField val key324 = StringDecoder.decode("", "")
    @JvmField val key325 = StringDecoder.decode("", "")
    @JvmField val key326 = StringDecoder.decode("", "")
    @JvmField val key327 = StringDecoder.decode("", "")
    @JvmField val key328 = StringDecoder.decode("", "")
    @JvmField val key329 = StringDecoder.decode("", "")
    @JvmField val key330 = StringDecoder.decode("", "")
    @JvmField val key331 = StringDecoder.decode("", "")
    @JvmField val key332 = StringDecoder.decode("", "")
    @JvmField val key333 = StringDecoder.decode("", "")
    @JvmField val key334 = StringDecoder.decode("", "")
    @JvmField val key335 = StringDecoder.decode("", "")
    @JvmField val key336 = StringDecoder.decode("", "")
    @JvmField val key337 = StringDecoder.decode("", "")
    @JvmField val key338 = StringDecoder.decode("", "")
    @JvmField val key339 = StringDecoder.decode("", "")
    @JvmField val key340 = StringDecoder.decode("", "")
    @JvmField val key341 = StringDecoder.decode("", "")
    @JvmField val key342 = StringDecoder.decode("", "")
    @JvmField val key343 = StringDecoder.decode("", "")
    @JvmField val key344 = StringDecoder.decode("", "")
    @JvmField val key345 = StringDecoder.decode("", "")
    @JvmField val key346 = StringDecoder.decode("", "")
    @JvmField val key347 = StringDecoder.decode("", "")
    @JvmField val key348 = StringDecoder.decode("", "")
    @JvmField val key349 = StringDecoder.decode("", "")
    /**
     * Fallback test id that trackDialogEvent sends in place of a null testID, so that event always
     * carries a test id property.
     */
    @JvmField val defaultTestId = StringDecoder.decode("", "")
    @JvmField val key351 = StringDecoder.decode("", "")
    @JvmField val key352 = StringDecoder.decode("", "")
    @JvmField val key353 = StringDecoder.decode("", "")
    @JvmField val key354 = StringDecoder.decode("", "")
    @JvmField val key355 = StringDecoder.decode("", "")
    @JvmField val key356 = StringDecoder.decode("", "")
    @JvmField val key357 = StringDecoder.decode("", "")
    @JvmField val key358 = StringDecoder.decode("", "")
    @JvmField val key359 = StringDecoder.decode("", "")
    @JvmField val key360 = StringDecoder.decode("", "")
    @JvmField val key361 = StringDecoder.decode("", "")
    @JvmField val key362 = StringDecoder.decode("", "")
    @JvmField val key363 = StringDecoder.decode("", "")
    @JvmField val key364 = StringDecoder.decode("", "")
    @JvmField val key365 = StringDecoder.decode("", "")
    @JvmField val key366 = StringDecoder.decode("", "")
    @JvmField val key367 = StringDecoder.decode("", "")
    @JvmField val key368 = StringDecoder.decode("", "")

    /**
     * 注册事件监听
     */
    fun registerEventListener() {
        // The flag is read with a default of true, so a store that holds no value registers the
        // listener. Only an explicit false stored under this key makes the method return without
        // touching the SDK.
        if (!KvStore.getBoolean(StringDecoder.decode("", ""), true)) {
            return
        }

        // A new listener object is created on each call and handed to the SDK's shared instance.
        // The instance is not kept in a field here, so this object has no handle to remove it
        // later.
        val eventListener = SensorsEventListener()
        SensorsDataAPI.sharedInstance().addEventListener(eventListener)
        // Logged only on the path where the listener was actually added; the early return above
        // writes no log line.
        Logger2.info(TAG, StringDecoder.decode("", ""))
    }

    /**
     * 初始化神策SDK
     */
    fun initSensorsData(application: Application) {

        // The whole setup runs in one try that catches every Exception, not just JSONException. If
        // any step throws, the failure is logged with TAG and the remaining steps are skipped. In
        // particular, if setUserProfileOnce throws, the super properties below are never
        // registered for this run.
        try {
            val channel = ChannelManager.getChannel(application)
            val uuid = DeviceIdProvider.getDeviceId()
            // The profile is written before the super properties are registered.
            // setUserProfileOnce only acts while its KvStore flag is still true, so once it has
            // succeeded it does nothing on later launches, while the super properties below are
            // registered again on every call.
            setUserProfileOnce(channel, uuid)

            // 注册SDK的公共属性
            val properties = JSONObject().apply {
                // The first two entries and the sixth pair a decoded key with a decoded constant
                // value. Their values are fixed at compile time, unlike the channel, device id and
                // activity channel entries, which are read when the method runs.
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The channel value is put under two separate keys, here and on the next line, in
                // the same way setUserProfileOnce writes the channel name twice into the profile.
                put(StringDecoder.decode("", ""), channel)
                put(StringDecoder.decode("", ""), channel)
                // The device id is the one fetched above and also handed to setUserProfileOnce, so
                // the profile and the super properties carry the same value for this launch.
                put(StringDecoder.decode("", ""), uuid)
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Read at the moment of init. The string passed to the SDK is whatever
                // ChannelManager reports now, and it does not change later unless super properties
                // are registered again.
                put(StringDecoder.decode("", ""), ChannelManager.getCustomActivityChannel())
            }
            // Super properties registered with the SDK are merged into events tracked afterwards.
            // This is why the individual track methods never add the channel or the device id
            // themselves.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
            Logger2.info(TAG, StringDecoder.decode("", ""))
        } catch (e: Exception) {
            // The logged message is the decoded prefix followed by the exception's toString, so
            // the exception class and its message appear in the log but the stack trace does not.
            Logger2.error(TAG, StringDecoder.decode("", "") + e)
        }
    }

    /**
     * fromHome and pushType are sent exactly as given, with no range check. The login flag is read
     * from KvStore each time with true as its default, so a store that has never recorded the
     * value reports the user as logged in.
     */
    fun trackAppLaunch(
        fromHome: Int, pushType: Int, pushId: String? = null
    ) {
        val isLoggedIn = KvStore.getBoolean(StringDecoder.decode("", ""), true)
        try {
            val params = JSONObject().apply {
                put(TrackKeys.fromHome, fromHome)
                put(TrackKeys.pushType, pushType)
                put(TrackKeys.isLoggedIn, isLoggedIn)
                // only this push type carries a push id
                if (pushType == 14 && !TextUtils.isEmpty(pushId)) {
                    // Example: pushType 14 with pushId "abc" adds "abc". pushType 14 with a null
                    // or empty pushId adds nothing. Any other pushType ignores pushId entirely,
                    // even when it is not empty.
                    put(TrackKeys.launchPushId, pushId)
                }
            }
            // No pageTitle key is set, so trackEvent fills it with the app name before the event
            // reaches the SDK.
            trackEvent(TrackEvents.appLaunch, params)
        } catch (e: JSONException) {
            // A JSONException from building the object or from trackEvent is printed here and the
            // launch event is lost. The method returns normally, so callers cannot tell that
            // tracking failed; every other track method below handles the exception the same way.
            e.printStackTrace()
        }
    }

    /**
     * phone is added whenever it is non-null, so an empty string is still sent as an empty
     * property. Only null leaves the key out; loginWay is always present.
     */
    fun trackLoginEvent(loginWay: Int, phone: String?) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), loginWay)
                phone?.let {
                    put(StringDecoder.decode("", ""), phone)
                }
            }
            // This payload matches trackLoginResult field for field; only the decoded event name
            // passed here differs.
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same two properties as trackLoginEvent, loginWay always and phone when non-null,
     * and sends them under a different decoded event name.
     */
    fun trackLoginResult(loginWay: Int, phone: String?) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), loginWay)
                phone?.let {
                    put(StringDecoder.decode("", ""), phone)
                }
            }
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * recordTime defaults to 0 and is sent only when it is positive. For example, 0 or -5 leave it
     * out and 12 sends 12. pageTitle is checked for null only, so an empty string is still put,
     * and its presence stops trackEvent from adding the app name.
     */
    fun trackTemplateExposure(
        templateType: Int,
        categoryName: String?,
        categoryIndex: Int,
        recordTime: Int = 0,
        pageTitle: String? = null
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateType, templateType)
                // A null category becomes an empty string, so the category key is always present
                // in this event. The same applies in trackPageAction below.
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.categoryIndex, categoryIndex)
                if (recordTime > 0) {
                    put(TrackKeys.recordTime, recordTime)
                }
                pageTitle?.let {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.templateExposure, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same fields as trackTemplateExposure except recordTime, and sends them under the
     * page-action event. pageTitle again only needs to be non-null to be kept, even if it is
     * empty.
     */
    fun trackPageAction(
        templateType: Int,
        categoryName: String?,
        categoryIndex: Int,
        pageTitle: String? = null
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.categoryIndex, categoryIndex)
                pageTitle?.let {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.pageAction, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPageShow(
        pageTitle: String?,
        sourceName: String,
        sourcePage: String,
        templateId: String?,
        templateType: Int,
        templateName: String?,
        categoryName: String?,
        clipSetNum: Int,
        waterMaskType: Int = -1,
        isCacheLoad: Boolean = false
    ) {
        // The locals shadow the nullable parameters with empty-string fallbacks, so templateId,
        // templateName and categoryName are always sent as strings, never dropped.
        val templateId = templateId ?: ""
        val templateName = templateName ?: ""
        val categoryName = categoryName ?: ""
        try {
            val params = JSONObject().apply {
                // Unlike the template fields, pageTitle is sent only when it is non-empty. When it
                // is null or empty, trackEvent supplies the app name instead.
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
                put(TrackKeys.sourceName, sourceName)
                put(TrackKeys.sourcePage, sourcePage)
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.clipSetNum, clipSetNum)
                put(TrackKeys.isCacheLoad, isCacheLoad)
                // Login state is worked out when the event is built, from the holder's current
                // token. Any non-empty token sends true; a null or empty token sends false.
                put(TrackKeys.isLogin, !TextUtils.isEmpty(UserTokenHolder.getToken()))
                // -1 is the default and means no watermark value was given. Any other number is
                // sent, including 0. For example, waterMaskType 0 sends 0, while the default sends
                // no watermark key at all.
                if (waterMaskType != -1) {
                    put(TrackKeys.isWaterMask, waterMaskType)
                }
            }
            // The event name is decoded inline rather than taken from TrackEvents.
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both arguments are optional. Each goes in only when it is non-empty, so a call with neither
     * one sends an event whose only property is the app name that trackEvent adds as pageTitle.
     */
    fun trackUserAccount(userId: String?, pageTitle: String? = null) {
        try {
            val params = JSONObject().apply {
                if (!TextUtils.isEmpty(userId)) {
                    put(TrackKeys.userId, userId)
                }
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.userAccount, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackUserEntry(userId: String?, pageTitle: String? = null) {
        try {
            val params = JSONObject().apply {
                // Unlike trackUserAccount, userId is put without a check. org.json's put removes
                // the mapping when the value is null, so a null userId leaves the key out, while
                // an empty string is sent as it is.
                put(TrackKeys.userId, userId)
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.userEntry, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackReplaceVideo(
        templateId: String?,
        templateName: String?,
        templateLockType: Int?,
        categoryName: String?,
        templateIndex: Int?,
        templateSource: Int? = -1,
        isMute: Boolean,
    ) {
        try {
            val params = JSONObject().apply {
                // The nullable strings are coalesced to empty strings, so they are always present.
                // The nullable Ints on the following lines go to put unchanged, so a null lock
                // type or index drops its key. templateSource keeps its -1 default in the payload
                // because no sentinel check is applied in this method.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateSource, templateSource)
                // isMute is always sent, and it uses a decoded key rather than a TrackKeys
                // constant.
                put(StringDecoder.decode("", ""), isMute)
            }
            trackEvent(TrackEvents.replaceVideo, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPrivacyConsent(isAgree: Boolean) {
        try {
            // A single boolean property. Both true and false are sent, so the event records either
            // choice.
            val params = JSONObject().apply { put(StringDecoder.decode("", ""), isAgree) }
            trackEvent(TrackEvents.privacyConsent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * trackPrivacyEvent, trackFeedback and trackVipEvent each build three properties from step,
     * scene and testID in the same way, and differ only in the TrackEvents name they pass. All
     * three arguments are non-null by signature, so every key is always present.
     */
    fun trackPrivacyEvent(step: Int, scene: String, testID: String) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), step)
                put(StringDecoder.decode("", ""), scene)
                put(StringDecoder.decode("", ""), testID)
            }
            trackEvent(TrackEvents.privacyEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same three-property shape as trackPrivacyEvent; only the event name differs.
     */
    fun trackFeedback(step: Int, scene: String, testID: String) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), step)
                put(StringDecoder.decode("", ""), scene)
                put(StringDecoder.decode("", ""), testID)
            }
            trackEvent(TrackEvents.feedback, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackNotification(impTemplate: Int, impType: Int) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.impTemplate, impTemplate)
                put(TrackKeys.impType, impType)
            }
            trackEvent(TrackEvents.notification, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same three-property shape as trackPrivacyEvent, sent under the vip event.
     */
    fun trackVipEvent(step: Int, scene: String, testID: String) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), step)
                put(StringDecoder.decode("", ""), scene)
                put(StringDecoder.decode("", ""), testID)
            }
            trackEvent(TrackEvents.vipEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Extends the step, scene and testID payload with the chosen item's position and the number of
     * items. Both are sent as given; nothing checks that itemIndex is below itemCount.
     */
    fun trackVipDialogEvent(step: Int, scene: String, testID: String, itemIndex: Int, itemCount: Int) {
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), step)
                put(StringDecoder.decode("", ""), scene)
                put(StringDecoder.decode("", ""), testID)
                put(StringDecoder.decode("", ""), itemIndex)
                put(StringDecoder.decode("", ""), itemCount)
            }
            trackEvent(TrackEvents.vipDialogEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other step, scene and testID methods, this one accepts nulls. scene falls back to
     * an empty string and testID to defaultTestId, so all three keys are always present.
     */
    fun trackDialogEvent(step: Int, scene: String?, testID: String?) {
        val scene = scene ?: ""
        val testID = testID ?: defaultTestId
        try {
            val params = JSONObject().apply {
                put(StringDecoder.decode("", ""), step)
                put(StringDecoder.decode("", ""), scene)
                put(StringDecoder.decode("", ""), testID)
            }
            trackEvent(TrackEvents.dialogEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPageEntry(
        entryPage: String?,
        entryName: String?,
        entryId: String?,
        templateName: String?
    ) {
        try {
            val params = JSONObject().apply {
                // entryPage, entryName and entryId go in unchecked, so a null value for any of
                // them removes that key. templateName is coalesced to an empty string on the line
                // after and is always sent.
                put(TrackKeys.entryPage, entryPage)
                put(TrackKeys.entryName, entryName)
                put(TrackKeys.entryId, entryId)
                put(TrackKeys.templateName, templateName ?: "")
            }
            // The event name is decoded inline here rather than taken from TrackEvents.
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackBannerClick(
        pageTitle: String?,
        bannerName: String?,
        bannerType: Int,
        bannerIndex: Int,
        bannerAddress: String?,
        bannerSource: Int,
        bannerId: String?,
        secondTitle: String? = null,
        multipleLinks: Boolean? = false
    ) {
        // pageTitle is coalesced and then always put, so for this event trackEvent never
        // substitutes the app name. A null title arrives as an empty string instead.
        val pageTitle = pageTitle ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.bannerName, bannerName ?: "")
                put(TrackKeys.bannerType, bannerType)
                put(TrackKeys.bannerIndex, bannerIndex)
                put(TrackKeys.bannerAddress, bannerAddress ?: "")
                put(TrackKeys.bannerSource, bannerSource)
                put(TrackKeys.bannerId, bannerId ?: "")
                // secondTitle is sent only when it is non-empty. The banner strings above are
                // coalesced inline, so their keys are always present.
                if (!TextUtils.isEmpty(secondTitle)) {
                    put(TrackKeys.secondTitle, secondTitle)
                }
                put(TrackKeys.pageTitle, pageTitle)
                // multipleLinks is nullable with a default of false. An explicit null removes the
                // key, while the default sends false.
                put(TrackKeys.multipleLinks, multipleLinks)
            }
            trackEvent(TrackEvents.bannerClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Most counters are nullable and passed straight through, so a null count leaves its key out
     * rather than sending 0. The trailing flags and times always go in, at false or 0 when not
     * given. trackTemplateResult sends the same keys except isTemplateMulti and isUseMulti, and
     * adds makeResult and makeTime.
     */
    fun trackTemplateUse(
        templateId: String?,
        templateType: Int?,
        templateName: String?,
        picNums: Int?,
        textNums: Int?,
        videoNums: Int?,
        alignEditCount: Int?,
        colorEditCount: Int?,
        fontEditCount: Int?,
        templateLockType: Int?,
        categoryName: String?,
        templateIndex: Int?,
        templateSource: Int?,
        isTemplateMulti: Boolean = false,
        isUseMulti: Boolean = false,
        isUserPreview: Boolean = false,
        previewTime: Int = 0,
        changePagerTime: Int = 0,
    ) {
        // The three strings are shadowed with empty-string fallbacks, so those keys are never
        // dropped, unlike the nullable numbers below.
        val templateId = templateId ?: ""
        val templateName = templateName ?: ""
        val categoryName = categoryName ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.picNums, picNums)
                put(TrackKeys.textNums, textNums)
                put(TrackKeys.videoNums, videoNums)
                put(TrackKeys.alignEditCount, alignEditCount)
                put(TrackKeys.colorEditCount, colorEditCount)
                put(TrackKeys.fontEditCount, fontEditCount)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.isTemplateMulti, isTemplateMulti)
                put(TrackKeys.isUseMulti, isUseMulti)
                put(TrackKeys.isUserPreview, isUserPreview)
                put(TrackKeys.previewTime, previewTime)
                put(TrackKeys.changePagerTime, changePagerTime)
            }
            trackEvent(TrackEvents.templateUse, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * templateName is the only nullable argument and becomes an empty string. isVip defaults to -1
     * and is sent only when it is 0 or more. For example, 0 sends 0, 1 sends 1, and the default
     * sends nothing.
     */
    fun trackPageChange(
        templateType: Int, templateName: String?, popupType: Int, templateLockType: Int, classId: Int, isVip: Int = -1
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.popupType, popupType)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.classId, classId)
                if (isVip >= 0) {
                    put(TrackKeys.isVip, isVip)
                }
            }
            trackEvent(TrackEvents.pageChange, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * templateSource is nullable with a default of -1 and is sent as it is, so -1 appears in the
     * payload and only null drops it. tryType is sent only when it is 0 or more. pageTitle is
     * non-null by signature, so trackEvent never replaces it.
     */
    fun trackTemplateTry(
        templateId: String?,
        templateType: Int,
        templateName: String?,
        categoryName: String?,
        templateSource: Int? = -1,
        pageTitle: String,
        templateLockType: Int,
        tryType: Int = -1,
    ) {
        val templateId = templateId ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.pageTitle, pageTitle)
                if (tryType >= 0) {
                    put(TrackKeys.tryType, tryType)
                }
            }
            trackEvent(TrackEvents.templateTry, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * pageTitle is optional and kept only when it is non-empty. templateIndex and templateLockType
     * are nullable and drop out of the payload when null. templateSource is non-null here and
     * always sent.
     */
    fun trackTemplateSlide(
        templateId: String?,
        templateType: Int,
        categoryName: String?,
        templateName: String?,
        templateIndex: Int?,
        templateLockType: Int?,
        templateSource: Int,
        pageTitle: String? = null,
        isTemplateSlide: Boolean = false
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.isTemplateSlide, isTemplateSlide)
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.templateSlide, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * rowIndex and columnIndex default to -1 and are always sent, so receivers get -1 whenever the
     * caller passes no position. All other fields are sent as given, with template strings
     * coalesced to empty strings.
     */
    fun trackTemplateFavorite(
        isFavorite: Boolean,
        templateId: String?,
        templateType: Int,
        templateName: String?,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int,
        rowIndex: Int = -1,
        columnIndex: Int = -1
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.isFavorite, isFavorite)
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.rowIndex, rowIndex)
                put(TrackKeys.columnIndex, columnIndex)
            }
            trackEvent(TrackEvents.templateFavorite, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * trackDownload and trackDownloadResult send identical channel, version and downloadSuccess
     * properties. The only difference is the event name, decoded inline here and taken from
     * TrackEvents there. downloadSuccess is an Int in both, unlike the Boolean in
     * trackMaterialDownload.
     */
    fun trackDownload(channel: String, version: String, downloadSuccess: Int) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.channel, channel)
                put(TrackKeys.version, version)
                put(TrackKeys.downloadSuccess, downloadSuccess)
            }
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same payload as trackDownload, sent under the download-result event.
     */
    fun trackDownloadResult(channel: String, version: String, downloadSuccess: Int) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.channel, channel)
                put(TrackKeys.version, version)
                put(TrackKeys.downloadSuccess, downloadSuccess)
            }
            trackEvent(TrackEvents.downloadResult, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * price and templateName are optional and sent only when they are non-empty. payScenes goes in
     * unchecked, so a null value removes it, while a null sourceName is sent as an empty string.
     * productId is always present.
     */
    fun trackPayment(
        payScenes: String?,
        productId: Int,
        sourceName: String?,
        price: String? = null,
        templateName: String? = null,
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.payScenes, payScenes)
                put(TrackKeys.productId, productId)
                put(TrackKeys.sourceName, sourceName ?: "")
                if (!TextUtils.isEmpty(price)) {
                    put(TrackKeys.price, price)
                }
                if (!TextUtils.isEmpty(templateName)) {
                    put(TrackKeys.templateName, templateName)
                }
            }
            trackEvent(TrackEvents.payment, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses TrackEvents.shareEvent, the same event that trackTemplateShare sends with a different
     * set of properties, so both property sets arrive under one event name. Unlike trackPayment,
     * there is no sourceName.
     */
    fun trackShareEvent(
        payScenes: String?,
        productId: Int,
        price: String? = null,
        templateName: String? = null
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.payScenes, payScenes)
                put(TrackKeys.productId, productId)
                if (!TextUtils.isEmpty(price)) {
                    put(TrackKeys.price, price)
                }
                if (!TextUtils.isEmpty(templateName)) {
                    put(TrackKeys.templateName, templateName)
                }
            }
            trackEvent(TrackEvents.shareEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both values are read at the moment of the call: whether notifications are enabled for the
     * app context, and what UserSessionManager reports for access. Nothing is cached between
     * calls.
     */
    fun trackDeviceInfo() {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.notificationEnabled, NotificationHelper.areNotificationsEnabled2(AppContext.instance))
                put(TrackKeys.accessAllowed, UserSessionManager.isAccessAllowed())
            }
            trackEvent(TrackEvents.deviceInfo, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPushClick(title: String?, label: String?, pushSource: Int?) {
        val title = title ?: ""
        val label = label ?: ""
        // pushStyle is 1 when the experiment gate is enabled and 2 otherwise. It is evaluated
        // before the try on every call, so a gate that changes between a receive and a click can
        // report different styles for the same push.
        val pushStyle = if (ExperimentGate.instance.isEnabled()) 1 else 2
        try {
            val params = JSONObject().apply {
                // The push id is not a parameter. It is read from AppContext's lastPushId when the
                // event is built, so it reflects whatever was stored there last. A null value
                // would remove the key.
                put(TrackKeys.pushId, AppContext.instance.lastPushId)
                put(TrackKeys.pushTitle, title)
                put(TrackKeys.pushLabel, label)
                // pushSource is nullable and passed through, so null leaves it out of the event.
                put(TrackKeys.pushSource, pushSource)
                put(TrackKeys.pushStyle, pushStyle)
            }
            trackEvent(TrackEvents.pushClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same payload as trackPushClick, including the push id read from AppContext and
     * the pushStyle taken from the gate; only the event name differs.
     */
    fun trackPushReceive(title: String?, label: String?, pushSource: Int?) {
        val title = title ?: ""
        val label = label ?: ""
        val pushStyle = if (ExperimentGate.instance.isEnabled()) 1 else 2
        try {
            val params = JSONObject().apply {
                put(TrackKeys.pushId, AppContext.instance.lastPushId)
                put(TrackKeys.pushTitle, title)
                put(TrackKeys.pushLabel, label)
                put(TrackKeys.pushSource, pushSource)
                put(TrackKeys.pushStyle, pushStyle)
            }
            trackEvent(TrackEvents.pushReceive, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Four optional integers, templateSource, tryType, materialNumber and materialId, treat
     * negative values as absent and are sent only when they are 0 or more. Example: templateSource
     * 3, tryType -1, materialNumber 0 and materialId -1 send templateSource 3 and materialNumber
     * 0, and nothing for the other two. There is no templateId parameter here, unlike
     * trackExportClick.
     */
    fun trackExport(
        sourcePage: String?,
        templateType: Int,
        templateName: String?,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int,
        templateSource: Int,
        isCompletedUpload: Boolean,
        tryType: Int = -1,
        materialNumber: Int = -1,
        templateDes: String? = null,
        materialId: Int = -1,
    ) {
        val sourcePage = sourcePage ?: ""
        val templateName = templateName ?: ""
        val categoryName = categoryName ?: ""
        // templateDes defaults to null and is coalesced, so its key is always sent, empty when no
        // description was given.
        val templateDes = templateDes ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.sourcePage, sourcePage)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateIndex, templateIndex)
                if (templateSource >= 0) {
                    put(TrackKeys.templateSource, templateSource)
                }
                put(TrackKeys.isCompletedUpload, isCompletedUpload)
                put(TrackKeys.templateDes, templateDes)
                if (tryType >= 0) {
                    put(TrackKeys.tryType, tryType)
                }
                if (materialId >= 0) {
                    put(TrackKeys.materialId, materialId)
                }
                if (materialNumber >= 0) {
                    put(TrackKeys.materialNumber, materialNumber)
                }
            }
            trackEvent(TrackEvents.export, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackExportClick(
        sourcePage: String?,
        templateId: String?,
        templateType: Int,
        templateName: String?,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int,
        templateSource: Int,
        isCompletedUpload: Boolean,
        tryType: Int = -1,
    ) {
        try {
            val params = JSONObject().apply {
                // Uses the same sentinel rule as trackExport for templateSource and tryType. The
                // nullable strings are coalesced inline rather than through shadowing locals, with
                // the same effect that their keys are always present.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.sourcePage, sourcePage ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                if (templateSource >= 0) {
                    put(TrackKeys.templateSource, templateSource)
                }
                put(TrackKeys.isCompletedUpload, isCompletedUpload)
                if (tryType >= 0) {
                    put(TrackKeys.tryType, tryType)
                }
            }
            trackEvent(TrackEvents.exportClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackExportFinish(
        title: String?,
        templateId: String?,
        templateType: Int,
        templateName: String?,
        isFirstExport: Boolean,
        isWaterMask: Boolean,
        templateLockType: Int?,
        exportQuality: Int = 0,
        tryType: Int = -1,
    ) {
        try {
            val params = JSONObject().apply {
                // title is sent under the pageTitle key and coalesced to an empty string, so
                // trackEvent never replaces it with the app name. templateLockType is included
                // only when it is non-null, tryType only when it is 0 or more, and exportQuality
                // always, with 0 as its default.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.pageTitle, title ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.isFirstExport, isFirstExport)
                put(TrackKeys.isWaterMask, isWaterMask)
                put(TrackKeys.exportQuality, exportQuality)
                if (templateLockType != null) {
                    put(TrackKeys.templateLockType, templateLockType)
                }
                if (tryType >= 0) {
                    put(TrackKeys.tryType, tryType)
                }
            }
            trackEvent(TrackEvents.exportFinish, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPageSource(pageTitle: String, sourceName: String, sourcePage: String) {
        try {
            val params = JSONObject().apply {
                // All three arguments are non-null by signature and are put unchanged. The
                // caller's pageTitle therefore always wins over trackEvent's app-name default.
                put(TrackKeys.pageTitle, pageTitle)
                put(TrackKeys.sourceName, sourceName)
                put(TrackKeys.sourcePage, sourcePage)
            }
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateSave(
        templateId: String?,
        templateType: Int,
        templateName: String?,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int,
        templateSource: Int,
        isSuccess: Boolean,
        downloadTime: Long,
        pageTitle: String? = null,
    ) {
        try {
            val params = JSONObject().apply {
                // The template strings are coalesced to empty strings. isSuccess and downloadTime
                // are sent under decoded keys, and templateSource only when it is 0 or more.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(StringDecoder.decode("", ""), isSuccess)
                put(StringDecoder.decode("", ""), downloadTime)
                if (templateSource >= 0) {
                    put(TrackKeys.templateSource, templateSource)
                }
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, downloadTime)
                }
            }
            trackEvent(TrackEvents.templateSave, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateShow(
        templateId: String?,
        templateName: String?,
        categoryName: String?,
        templateType: Int,
        templateIndex: Int,
        templateLockType: Int,
        templateSource: Int
    ) {
        try {
            val params = JSONObject().apply {
                // Here a templateSource of 0 or more is sent and a negative value is left out. No
                // pageTitle is set, so the app name is added.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                if (templateSource >= 0) put(TrackKeys.templateSource, templateSource)
            }
            trackEvent(TrackEvents.templateShow, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateUnlock(
        templateId: String?,
        templateType: Int,
        templateName: String?,
        templateSource: Int,
        templateLockType: Int,
        tryType: Int = -1
    ) {
        try {
            val params = JSONObject().apply {
                // templateSource and tryType follow the same rule: only values of 0 or more are
                // sent. Lock type, type and the coalesced strings are always present.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                if (templateSource >= 0) {
                    put(TrackKeys.templateSource, templateSource)
                }
                if (tryType >= 0) {
                    put(TrackKeys.tryType, tryType)
                }
            }
            trackEvent(TrackEvents.templateUnlock, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** 模板分享: a template shared from a page, through a channel. */
    fun trackTemplateShare(
        pageTitle: String?,
        channel: String?,
        sourceName: String?,
        templateId: String?,
        templateType: Int,
        templateName: String?,
        categoryName: String?,
        templateSource: Int
    ) {
        try {
            val params = JSONObject().apply {
                // Every string argument is coalesced to an empty string, pageTitle included, so
                // all keys are present and trackEvent never adds the app name. templateSource is
                // sent even when it is negative.
                put(TrackKeys.pageTitle, pageTitle ?: "")
                put(TrackKeys.channel, channel ?: "")
                put(TrackKeys.sourceName, sourceName ?: "")
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateSource, templateSource)
            }
            trackEvent(TrackEvents.shareEvent, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateOperate(templateId: String?, templateType: Int, templateName: String?, operateType: Int) {
        try {
            val params = JSONObject().apply {
                // All four properties are always present. A null id or name becomes an empty
                // string, and operateType is sent as given.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.operateType, operateType)
            }
            trackEvent(TrackEvents.templateOperate, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackAlbumClick(templateId: String?, templateType: Int, templateName: String?, templateSource: Int?) {
        try {
            val params = JSONObject().apply {
                // templateSource is nullable and passed through, so null removes it. The template
                // strings are coalesced to empty strings.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateSource, templateSource)
            }
            trackEvent(TrackEvents.albumClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackVideoEvent(
        pageTitle: String?,
        supportMuti: Int,
        templateType: Int,
        screen: Boolean,
        videoNums: Int,
        picNums: Int,
        clipSetNum: Int,
        templateViews: Int,
        circulation: String,
        libraryPicNum: Int,
        isUCache: Boolean,
        editScore: Int,
    ) {
        // Every argument is sent as given except pageTitle, which is coalesced to an empty string.
        // Because of that, it always overrides trackEvent's app-name default. The payload mixes
        // decoded keys with TrackKeys constants.
        val pageTitle = pageTitle ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.pageTitle, pageTitle)
                put(StringDecoder.decode("", ""), supportMuti)
                put(StringDecoder.decode("", ""), templateType)
                put(StringDecoder.decode("", ""), screen)
                put(StringDecoder.decode("", ""), clipSetNum)
                put(TrackKeys.videoNums, videoNums)
                put(TrackKeys.picNums, picNums)
                put(StringDecoder.decode("", ""), templateViews)
                put(StringDecoder.decode("", ""), circulation)
                put(TrackKeys.libraryPicNum, libraryPicNum)
                put(StringDecoder.decode("", ""), isUCache)
                put(StringDecoder.decode("", ""), editScore)
            }
            trackEvent(StringDecoder.decode("", ""), params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateEdit(
        templateId: String?,
        templateType: Int,
        templateName: String?,
        isPrimaryChanged: Boolean,
        primaryName: String?,
        primaryIndex: Int,
        isSecondaryChanged: Boolean,
        secondaryName: String?,
        secondaryIndex: Int,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int
    ) {
        // All five strings are shadowed with empty-string fallbacks, so every key in this payload
        // is always present. The changed flags and the indexes go in exactly as passed.
        val templateId = templateId ?: ""
        val templateName = templateName ?: ""
        val categoryName = categoryName ?: ""
        val primaryName = primaryName ?: ""
        val secondaryName = secondaryName ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.isPrimaryChanged, isPrimaryChanged)
                put(TrackKeys.primaryName, primaryName)
                put(TrackKeys.primaryIndex, primaryIndex)
                put(TrackKeys.isSecondaryChanged, isSecondaryChanged)
                put(TrackKeys.secondaryName, secondaryName)
                put(TrackKeys.secondaryIndex, secondaryIndex)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateIndex, templateIndex)
            }
            trackEvent(TrackEvents.templateEdit, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPrimaryOptionClick(primaryName: String?, primaryIndex: Int, templateType: Int) {
        try {
            val params = JSONObject().apply {
                // A null primary name becomes an empty string. The index and template type are
                // sent as given, and the app name is added as pageTitle.
                put(TrackKeys.primaryName, primaryName ?: "")
                put(TrackKeys.primaryIndex, primaryIndex)
                put(TrackKeys.templateType, templateType)
            }
            trackEvent(TrackEvents.primaryOptionClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackSecondaryOptionClick(secondaryName: String?, secondaryIndex: Int, templateType: Int) {
        try {
            val params = JSONObject().apply {
                // Mirrors trackPrimaryOptionClick for the second level of options, using the
                // secondary keys and event.
                put(TrackKeys.secondaryName, secondaryName ?: "")
                put(TrackKeys.secondaryIndex, secondaryIndex)
                put(TrackKeys.templateType, templateType)
            }
            trackEvent(TrackEvents.secondaryOptionClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateView(
        templateId: String?,
        templateName: String?,
        categoryName: String?,
        templateType: Int,
        templateIndex: Int,
        templateLockType: Int,
        templateSource: Int,
        isTemplateSlide: Boolean = false
    ) {
        // A null templateName falls back to a decoded constant rather than an empty string.
        // categoryName is put unchecked and so is removed when null. No pageTitle is set, so the
        // app name is always added. trackTemplateViewFromPage sends the same event with an
        // optional pageTitle and without isTemplateSlide.
        val templateId = templateId ?: ""
        val templateName = templateName ?: StringDecoder.decode("", "")
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.isTemplateSlide, isTemplateSlide)
            }
            trackEvent(TrackEvents.templateView, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateViewFromPage(
        templateId: String?,
        templateName: String?,
        categoryName: String?,
        templateType: Int,
        templateIndex: Int,
        templateLockType: Int,
        templateSource: Int,
        pageTitle: String? = null
    ) {
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId ?: "")
                // Here a null templateName becomes an empty string, unlike trackTemplateView's
                // decoded fallback, although both send the same template-view event.
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateSource, templateSource)
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.templateView, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateClick(
        templateId: String?,
        templateName: String?,
        categoryName: String?,
        templateType: Int,
        templateIndex: Int,
        templateLockType: Int,
        templateSource: Int,
        pageTitle: String? = null
    ) {
        // Uses the same templateId and templateName fallbacks as trackTemplateView. categoryName
        // is removed when null, and pageTitle is kept only when it is non-empty.
        val templateId = templateId ?: ""
        val templateName = templateName ?: StringDecoder.decode("", "")
        try {
            val params = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateSource, templateSource)
                if (!TextUtils.isEmpty(pageTitle)) {
                    put(TrackKeys.pageTitle, pageTitle)
                }
            }
            trackEvent(TrackEvents.templateClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 上报购买vip
     */
    fun trackPurchase(
        amount: Int,
        source: Int = 1,
        templateId: String? = null,
        templateName: String? = null,
        templateType: Int? = -1,
        payment: Int = -1,
        app_vip_activity: Int = 0,
        app_goods_name: String? = null,
        app_goods_id: String? = null
    ) {
        // Optional fields are filtered before sending. templateId and templateName go in only when
        // they are non-empty once null has become an empty string. templateType goes in only when
        // it is non-null and 0 or more. payment goes in only when it is exactly 0 or 1. For
        // example, payment -1, the default, or 2 sends nothing, while 1 sends 1. amount, source
        // and the vip activity value are always present.
        val templateId = templateId ?: ""
        val templateName = templateName ?: ""
        try {
            val params = JSONObject().apply {
                put(TrackKeys.amount, amount)
                put(TrackKeys.vipSource, source)
                if (!TextUtils.isEmpty(templateId)) {
                    put(TrackKeys.templateId, templateId)
                }
                if (!TextUtils.isEmpty(templateName)) {
                    put(TrackKeys.templateName, templateName)
                }
                if (templateType != null && templateType >= 0) {
                    put(TrackKeys.templateType, templateType)
                }
                if (payment == 0 || payment == 1) {
                    put(TrackKeys.payment, payment)
                }
                put(TrackKeys.vipActivity, app_vip_activity)
                app_goods_name?.let {
                    // Goods name and id are checked for null only, so an empty string is still
                    // sent as a property.
                    put(TrackKeys.goodsName, it)
                }
                app_goods_id?.let {
                    put(TrackKeys.goodsId, it)
                }
            }
            trackEvent(TrackEvents.purchase, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTemplateResult(
        makeResult: Boolean,
        makeTime: Long,
        templateId: String?,
        templateType: Int?,
        templateName: String?,
        picNums: Int?,
        textNums: Int?,
        videoNums: Int?,
        alignEditCount: Int?,
        colorEditCount: Int?,
        fontEditCount: Int?,
        templateLockType: Int?,
        categoryName: String?,
        templateIndex: Int?,
        templateSource: Int?,
        isUserPreview: Boolean = false,
        previewTime: Int = 0,
        changePagerTime: Int = 0
    ) {
        // Builds the same fields as trackTemplateUse without its two multi flags, plus makeResult
        // and makeTime. Nullable counts disappear when null, and the three strings are always
        // present.
        val templateId = templateId ?: ""
        val templateName = templateName ?: ""
        val categoryName = categoryName ?: ""
        try {
            val properties = JSONObject().apply {
                put(TrackKeys.templateId, templateId)
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName)
                put(TrackKeys.picNums, picNums)
                put(TrackKeys.textNums, textNums)
                put(TrackKeys.videoNums, videoNums)
                put(TrackKeys.alignEditCount, alignEditCount)
                put(TrackKeys.colorEditCount, colorEditCount)
                put(TrackKeys.fontEditCount, fontEditCount)
                put(TrackKeys.makeResult, makeResult)
                put(TrackKeys.makeTime, makeTime)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.categoryName, categoryName)
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.isUserPreview, isUserPreview)
                put(TrackKeys.previewTime, previewTime)
                put(TrackKeys.changePagerTime, changePagerTime)
            }
            trackEvent(TrackEvents.templateResult, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 统一的埋点接口
     *
     * @param eventName 事件名称
     * @param properties 事件属性，JSONObject格式
     */
    @Throws(JSONException::class)
    fun trackEvent(eventName: String, properties: JSONObject) {
        // Changes the caller's object. When no pageTitle key exists, the app name is added before
        // tracking. A key that is present with an empty string counts as set; for example,
        // trackExportFinish with a null title sends an empty pageTitle rather than the app name. A
        // JSONException from put propagates, which is why each caller catches it.
        if (!properties.has(TrackKeys.pageTitle)) properties.put(TrackKeys.pageTitle, AppUtils.getAppName())
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /**
     * 设置用户属性（仅设置一次）
     */
    @Throws(JSONException::class)
    fun setUserProfileOnce(channelName: String?, deviceId: String?) {
        // The flag defaults to true, so a store that holds no value writes the profile. It is set
        // to false only after profileSetOnce returns. A JSONException while building therefore
        // leaves the flag true, and the next initSensorsData call tries again.
        val kvStore = KvStore
        if (kvStore.getBoolean(StringDecoder.decode("", ""), true)) {
            val properties = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // A null channelName or deviceId removes that key from the profile object, since
                // org.json drops a mapping whose value is null.
                put(StringDecoder.decode("", ""), channelName)
                put(StringDecoder.decode("", ""), channelName)
                put(StringDecoder.decode("", ""), deviceId)
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            SensorsDataAPI.sharedInstance().profileSetOnce(properties)
            kvStore.putBoolean(StringDecoder.decode("", ""), false)
            // Logged only when the profile was written; calls made after the flag has flipped
            // return without any log line.
            Logger2.info(TAG, StringDecoder.decode("", ""))
        }
    }

    /**
     * 注册超级属性
     */
    fun registerSuperProperty(value: String) {
        // Registers a single super property built from value. If building the object fails, the
        // exception is printed and nothing is registered.
        try {
            val properties = JSONObject().apply {
                put(StringDecoder.decode("", ""), value)
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers userType and userId together as super properties, so both are attached to later
     * events. userId is non-null by signature and is always present.
     */
    fun registerUserProperties(userType: Int, userId: String) {
        try {
            val properties = JSONObject().apply {
                put(StringDecoder.decode("", ""), userType)
                put(StringDecoder.decode("", ""), userId)
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置首次用户属性
     * 仅在第一次调用时设置用户属性
     */
    fun setFirstUserProperty(userId: String, userType: Int) {
        val kvStore = KvStore
        // The flag defaults to false, and once it is true the method returns at once. It is
        // written before the SDK calls, and any exception from those calls is swallowed, so a
        // failed attempt is not retried: only the first call per stored flag acts.
        if (kvStore.getBoolean(StringDecoder.decode("", ""), false)) {
            return
        }
        kvStore.putBoolean(StringDecoder.decode("", ""), true)
        try {
            // Two separate profileSetOnce calls, one for each property. If the first throws, the
            // second is skipped, and the flag already set above keeps it from running on a later
            // call.
            SensorsDataAPI.sharedInstance().profileSetOnce(StringDecoder.decode("", ""), userId)
            SensorsDataAPI.sharedInstance().profileSetOnce(StringDecoder.decode("", ""), userType)
        } catch (e: Exception) {
            // ignored
        }

    }

    fun trackFontSelect(
        templateType: Int?,
        fontName: String?,
        fontIndex: Int,
        fontColor: String?,
        bgColor: String? = null
    ) {
        // fontName and fontColor become empty strings when null, so they are always sent. bgColor
        // is optional and is sent only when it is non-empty.
        val fontName = fontName ?: ""
        try {
            val fontColor = fontColor ?: ""
            val properties = JSONObject().apply {
                put(TrackKeys.templateName, templateType)
                put(StringDecoder.decode("", ""), fontName)
                put(StringDecoder.decode("", ""), fontIndex)
                put(StringDecoder.decode("", ""), fontColor)
                if (!TextUtils.isEmpty(bgColor)) {
                    put(StringDecoder.decode("", ""), bgColor)
                }
            }
            trackEvent(TrackEvents.fontSelect, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackFontChange(
        changeCount: Int,
        totalCount: Int,
        isOnlySimpleFont: Boolean,
        containSimpleFontCount: Int,
        templateName: String? = null,
        templateId: String? = null,
    ) {
        // templateName is coalesced and then checked for emptiness, so null and an empty string
        // both leave it out. templateId is likewise sent only when it is non-empty. The counts and
        // the flag are always sent.
        val templateName = templateName ?: ""
        try {
            val properties = JSONObject().apply {
                put(TrackKeys.changeCount, changeCount)
                put(TrackKeys.totalCount, totalCount)
                put(TrackKeys.isOnlySimpleFont, isOnlySimpleFont)
                put(TrackKeys.containSimpleFontCount, containSimpleFontCount)
                if (!TextUtils.isEmpty(templateName)) {
                    put(TrackKeys.templateName, templateName)
                }
                if (!TextUtils.isEmpty(templateId)) {
                    put(TrackKeys.templateId, templateId)
                }
            }
            trackEvent(TrackEvents.fontChange, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackBanner(
        pageTitle: String?,
        bannerName: String?,
        bannerIndex: Int,
        bannerType: Int,
        bannerUrl: String?,
        bannerSource: Int,
        bannerId: String?,
        secondTitle: String? = null,
        multipleLinks: Boolean? = false
    ) {
        // Takes bannerIndex before bannerType, the reverse of trackBannerClick, and sends the link
        // under bannerUrl rather than bannerAddress. Callers moving between the two methods need
        // to reorder those arguments. All four strings are coalesced, so their keys are always
        // present, and pageTitle overrides the app name.
        val pageTitle = pageTitle ?: ""
        val bannerName = bannerName ?: ""
        val bannerUrl = bannerUrl ?: ""
        val bannerId = bannerId ?: ""
        try {
            val properties = JSONObject().apply {
                put(TrackKeys.pageTitle, pageTitle)
                put(TrackKeys.bannerName, bannerName)
                put(TrackKeys.bannerIndex, bannerIndex)
                put(TrackKeys.bannerType, bannerType)
                put(TrackKeys.bannerUrl, bannerUrl)
                put(TrackKeys.bannerSource, bannerSource)
                if (!TextUtils.isEmpty(secondTitle)) {
                    put(TrackKeys.secondTitle, secondTitle)
                }
                put(TrackKeys.bannerId, bannerId)
                put(TrackKeys.multipleLinks, multipleLinks)
            }
            trackEvent(TrackEvents.banner, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击制作: the make button of an edit page, with how much the user changed before it.
     */
    fun trackMakeClick(
        templateId: String?,
        templateType: Int?,
        templateName: String?,
        picNums: Int?,
        textNums: Int?,
        videoNums: Int?,
        alignEditCount: Int?,
        colorEditCount: Int?,
        fontEditCount: Int?,
        templateLockType: Int?,
        categoryName: String?,
        templateIndex: Int?,
        templateSource: Int?
    ) {
        try {
            val params = JSONObject().apply {
                // Uses the same keys as trackTemplateUse without the multi and preview flags or
                // the times. Nullable counts, the lock type, the index and the source drop out
                // when null, and id, name and category become empty strings.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.picNums, picNums)
                put(TrackKeys.textNums, textNums)
                put(TrackKeys.videoNums, videoNums)
                put(TrackKeys.alignEditCount, alignEditCount)
                put(TrackKeys.colorEditCount, colorEditCount)
                put(TrackKeys.fontEditCount, fontEditCount)
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateSource, templateSource)
            }
            trackEvent(TrackEvents.makeClick, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 素材下载: whether a template's material archive came down, and how many seconds it took.
     */
    fun trackMaterialDownload(
        templateId: String?,
        templateType: Int,
        templateName: String?,
        templateLockType: Int,
        categoryName: String?,
        templateIndex: Int,
        templateSource: Int,
        downloadSuccess: Boolean,
        downloadTime: Long
    ) {
        try {
            val params = JSONObject().apply {
                // All fields are always present, with the strings coalesced to empty strings.
                // downloadSuccess is a Boolean here but an Int in trackDownload and
                // trackDownloadResult under the same TrackKeys key. downloadTime is a Long passed
                // as given.
                put(TrackKeys.templateId, templateId ?: "")
                put(TrackKeys.templateType, templateType)
                put(TrackKeys.templateName, templateName ?: "")
                put(TrackKeys.templateLockType, templateLockType)
                put(TrackKeys.categoryName, categoryName ?: "")
                put(TrackKeys.templateIndex, templateIndex)
                put(TrackKeys.templateSource, templateSource)
                put(TrackKeys.downloadSuccess, downloadSuccess)
                put(TrackKeys.downloadTime, downloadTime)
            }
            trackEvent(TrackEvents.materialDownload, params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
