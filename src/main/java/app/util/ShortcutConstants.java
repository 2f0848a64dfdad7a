/*
 * Holds app-wide constants: a view id generated at class load, 256 strings decoded by
 * StringDecoder from long keys, boxed integers and two contact type codes. Fields set by a method
 * call are not compile-time constants, so they are not inlined into callers, and the first access
 * to any of them runs every static initializer of the class in declaration order.
 */
package app.util;

import strings.StringDecoder;

/**
 * Because AUDIO_VIEW_ID comes from View.generateViewId at runtime, it cannot serve as a switch
 * case label, and its value depends on how many ids were generated before this class loaded, so it
 * can differ between process launches.
 */
public class ShortcutConstants {
    /**
     * Id given to the audio player view inside a chat bubble, so a detached row can find and
     * release it.
     */
    public static final int AUDIO_VIEW_ID = android.view.View.generateViewId();

    /**
     * Each keyString field is decoded once while the class initializes; a decode that throws makes
     * class initialization fail, and every later access to the class then fails as well.
     */
    public static final String keyString001 = StringDecoder.decode(1689685171090935102L);
    public static final String keyString002 = StringDecoder.decode(1689685110961392958L);
    public static final String keyString003 = StringDecoder.decode(1689685037946948926L);
    public static final String keyString004 = StringDecoder.decode(1689684977817406782L);
    public static final String keyString005 = StringDecoder.decode(1689684793133813054L);
    public static final String keyString006 = StringDecoder.decode(1689684677169696062L);
    public static final String keyString007 = StringDecoder.decode(1689684556910611774L);
    public static final String keyString008 = StringDecoder.decode(1689684410881723710L);
    public static final String keyString009 = StringDecoder.decode(1689684294917606718L);
    public static final String keyString010 = StringDecoder.decode(1689684166068587838L);
    public static final String keyString011 = StringDecoder.decode(1689684110234012990L);
    public static final String keyString012 = StringDecoder.decode(1689684067284340030L);
    public static final String keyString013 = StringDecoder.decode(1689684024334667070L);
    public static final String keyString014 = StringDecoder.decode(1689684007154797886L);
    public static final String keyString015 = StringDecoder.decode(1689683964205124926L);
    public static final String keyString016 = StringDecoder.decode(1689683951320223038L);
    public static final String keyString017 = StringDecoder.decode(1689683916960484670L);
    public static final String keyString018 = StringDecoder.decode(1689683869715844414L);
    public static final String keyString019 = StringDecoder.decode(1689683861125909822L);
    public static final String keyString020 = StringDecoder.decode(1689683843946040638L);
    public static final String keyString021 = StringDecoder.decode(1689683822471204158L);
    public static final String keyString022 = StringDecoder.decode(1689683813881269566L);
    public static final String keyString023 = StringDecoder.decode(1689683779521531198L);
    public static final String keyString024 = StringDecoder.decode(1689683736571858238L);
    public static final String keyString025 = StringDecoder.decode(1689683685032250686L);
    public static final String keyString026 = StringDecoder.decode(1689683637787610430L);
    public static final String keyString027 = StringDecoder.decode(1689683612017806654L);
    public static final String keyString028 = StringDecoder.decode(1689683569068133694L);
    public static final String keyString029 = StringDecoder.decode(1689683526118460734L);
    public static final String keyString030 = StringDecoder.decode(1689683508938591550L);
    public static final String keyString031 = StringDecoder.decode(1689683470283885886L);
    public static final String keyString032 = StringDecoder.decode(1689683380089572670L);
    public static final String keyString033 = StringDecoder.decode(1689683341434867006L);
    public static final String keyString034 = StringDecoder.decode(1689683285600292158L);
    public static final String keyString035 = StringDecoder.decode(1689683259830488382L);
    public static final String keyString036 = StringDecoder.decode(1689683238355651902L);
    public static final String keyString037 = StringDecoder.decode(1689683195405978942L);
    public static final String keyString038 = StringDecoder.decode(1689683126686502206L);
    public static final String keyString039 = StringDecoder.decode(1689683083736829246L);
    public static final String keyString040 = StringDecoder.decode(1689683040787156286L);
    public static final String keyString041 = StringDecoder.decode(1689683010722385214L);
    public static final String keyString042 = StringDecoder.decode(1689682980657614142L);
    public static final String keyString043 = StringDecoder.decode(1689682959182777662L);
    public static final String keyString044 = StringDecoder.decode(1689682946297875774L);
    public static final String keyString045 = StringDecoder.decode(1689682890463300926L);
    public static final String keyString046 = StringDecoder.decode(1689682830333758782L);
    public static final String keyString047 = StringDecoder.decode(1689682800268987710L);
    public static final String keyString048 = StringDecoder.decode(1689682765909249342L);
    public static final String keyString049 = StringDecoder.decode(1689682731549510974L);
    public static final String keyString050 = StringDecoder.decode(1689682662830034238L);
    public static final String keyString051 = StringDecoder.decode(1689682602700492094L);
    public static final String keyString052 = StringDecoder.decode(1689682551160884542L);
    public static final String keyString053 = StringDecoder.decode(1689682482441407806L);
    public static final String keyString054 = StringDecoder.decode(1689682426606832958L);
    public static final String keyString055 = StringDecoder.decode(1689682405131996478L);
    public static final String keyString056 = StringDecoder.decode(1689682336412519742L);
    public static final String keyString057 = StringDecoder.decode(1689682289167879486L);
    public static final String keyString058 = StringDecoder.decode(1689682259103108414L);
    public static final String keyString059 = StringDecoder.decode(1689682207563500862L);
    public static final String keyString060 = StringDecoder.decode(1689682018584939838L);
    public static final String keyString061 = StringDecoder.decode(1689681962750364990L);
    public static final String keyString062 = StringDecoder.decode(1689681906915790142L);
    public static final String keyString063 = StringDecoder.decode(1689681859671149886L);
    public static final String keyString064 = StringDecoder.decode(1689681825311411518L);
    public static final String keyString065 = StringDecoder.decode(1689681769476836670L);
    public static final String keyString066 = StringDecoder.decode(1689681705052327230L);
    public static final String keyString067 = StringDecoder.decode(1689681662102654270L);
    public static final String keyString068 = StringDecoder.decode(1689681644922785086L);
    public static final String keyString069 = StringDecoder.decode(1689681610563046718L);
    public static final String keyString070 = StringDecoder.decode(1689681584793242942L);
    public static final String keyString071 = StringDecoder.decode(1689681537548602686L);
    public static final String keyString072 = StringDecoder.decode(1689681473124093246L);
    public static final String keyString073 = StringDecoder.decode(1689681417289518398L);
    public static final String keyString074 = StringDecoder.decode(1689681348570041662L);
    public static final String keyString075 = StringDecoder.decode(1689681309915335998L);
    public static final String keyString076 = StringDecoder.decode(1689681249785793854L);
    public static final String keyString077 = StringDecoder.decode(1689681224015990078L);
    public static final String keyString078 = StringDecoder.decode(1689681185361284414L);
    public static final String keyString079 = StringDecoder.decode(1689681142411611454L);
    public static final String keyString080 = StringDecoder.decode(1689681052217298238L);
    public static final String keyString081 = StringDecoder.decode(1689681026447494462L);
    public static final String keyString082 = StringDecoder.decode(1689680974907886910L);
    public static final String keyString083 = StringDecoder.decode(1689680936253181246L);
    public static final String keyString084 = StringDecoder.decode(1689680897598475582L);
    public static final String keyString085 = StringDecoder.decode(1689680846058868030L);
    public static final String keyString086 = StringDecoder.decode(1689680815994096958L);
    public static final String keyString087 = StringDecoder.decode(1689680781634358590L);
    public static final String keyString088 = StringDecoder.decode(1689680738684685630L);
    public static final String keyString089 = StringDecoder.decode(1689680695735012670L);
    public static final String keyString090 = StringDecoder.decode(1689680644195405118L);
    public static final String keyString091 = StringDecoder.decode(1689680614130634046L);
    public static final String keyString092 = StringDecoder.decode(1689680554001091902L);
    public static final String keyString093 = StringDecoder.decode(1689680498166517054L);
    public static final String keyString094 = StringDecoder.decode(1689680459511811390L);
    public static final String keyString095 = StringDecoder.decode(1689680412267171134L);
    public static final String keyString096 = StringDecoder.decode(1689680386497367358L);
    public static final String keyString097 = StringDecoder.decode(1689680352137628990L);
    public static final String keyString098 = StringDecoder.decode(1689680287713119550L);
    public static final String keyString099 = StringDecoder.decode(1689680249058413886L);
    public static final String keyString100 = StringDecoder.decode(1689680201813773630L);
    public static final String keyString101 = StringDecoder.decode(1689680167454035262L);
    public static final String keyString102 = StringDecoder.decode(1689680115914427710L);
    public static final String keyString103 = StringDecoder.decode(1689680090144623934L);
    public static final String keyString104 = StringDecoder.decode(1689680047194950974L);
    public static final String keyString105 = StringDecoder.decode(1689680008540245310L);
    public static final String keyString106 = StringDecoder.decode(1689679948410703166L);
    public static final String keyString107 = StringDecoder.decode(1689679914050964798L);
    public static final String keyString108 = StringDecoder.decode(1689679871101291838L);
    public static final String keyString109 = StringDecoder.decode(1689679836741553470L);
    public static final String keyString110 = StringDecoder.decode(1689679793791880510L);
    public static final String keyString111 = StringDecoder.decode(1689679712187501886L);
    public static final String keyString112 = StringDecoder.decode(1689679660647894334L);
    public static final String keyString113 = StringDecoder.decode(1689679617698221374L);
    public static final String keyString114 = StringDecoder.decode(1689679574748548414L);
    public static final String keyString115 = StringDecoder.decode(1689679518913973566L);
    public static final String keyString116 = StringDecoder.decode(1689679458784431422L);
    public static final String keyString117 = StringDecoder.decode(1689679415834758462L);
    public static final String keyString118 = StringDecoder.decode(1689679394359921982L);
    public static final String keyString119 = StringDecoder.decode(1689679334230379838L);
    public static final String keyString120 = StringDecoder.decode(1689679248331033918L);
    public static final String keyString121 = StringDecoder.decode(1689679205381360958L);
    public static final String keyString122 = StringDecoder.decode(1689679183906524478L);
    public static final String keyString123 = StringDecoder.decode(1689679098007178558L);
    public static final String keyString124 = StringDecoder.decode(1689679076532342078L);
    public static final String keyString125 = StringDecoder.decode(1689679029287701822L);
    public static final String keyString126 = StringDecoder.decode(1689678982043061566L);
    public static final String keyString127 = StringDecoder.decode(1689678934798421310L);
    public static final String keyString128 = StringDecoder.decode(1689678861783977278L);
    public static final String keyString129 = StringDecoder.decode(1689678831719206206L);
    public static final String keyString130 = StringDecoder.decode(1689678810244369726L);
    public static final String keyString131 = StringDecoder.decode(1689678732934958398L);
    public static final String keyString132 = StringDecoder.decode(1689678689985285438L);
    public static final String keyString133 = StringDecoder.decode(1689678642740645182L);
    public static final String keyString134 = StringDecoder.decode(1689678595496004926L);
    public static final String keyString135 = StringDecoder.decode(1689678543956397374L);
    public static final String keyString136 = StringDecoder.decode(1689678419402345790L);
    public static final String keyString137 = StringDecoder.decode(1689678350682869054L);
    public static final String keyString138 = StringDecoder.decode(1689678269078490430L);
    public static final String keyString139 = StringDecoder.decode(1689678217538882878L);
    public static final String keyString140 = StringDecoder.decode(1689678196064046398L);
    public static final String keyString141 = StringDecoder.decode(1689678174589209918L);
    public static final String keyString142 = StringDecoder.decode(1689678118754635070L);
    public static final String keyString143 = StringDecoder.decode(1689678062920060222L);
    public static final String keyString144 = StringDecoder.decode(1689678024265354558L);
    public static final String keyString145 = StringDecoder.decode(1689677985610648894L);
    public static final String keyString146 = StringDecoder.decode(1689677951250910526L);
    public static final String keyString147 = StringDecoder.decode(1689677929776074046L);
    public static final String keyString148 = StringDecoder.decode(1689677891121368382L);
    public static final String keyString149 = StringDecoder.decode(1689677861056597310L);
    public static final String keyString150 = StringDecoder.decode(1689677826696858942L);
    public static final String keyString151 = StringDecoder.decode(1689677792337120574L);
    public static final String keyString152 = StringDecoder.decode(1689677740797513022L);
    public static final String keyString153 = StringDecoder.decode(1689677697847840062L);
    public static final String keyString154 = StringDecoder.decode(1689677646308232510L);
    public static final String keyString155 = StringDecoder.decode(1689677573293788478L);
    public static final String keyString156 = StringDecoder.decode(1689677504574311742L);
    public static final String keyString157 = StringDecoder.decode(1689677478804507966L);
    public static final String keyString158 = StringDecoder.decode(1689677457329671486L);
    public static final String keyString159 = StringDecoder.decode(1689677367135358270L);
    public static final String keyString160 = StringDecoder.decode(1689677324185685310L);
    public static final String keyString161 = StringDecoder.decode(1689677259761175870L);
    public static final String keyString162 = StringDecoder.decode(1689677233991372094L);
    public static final String keyString163 = StringDecoder.decode(1689677212516535614L);
    public static final String keyString164 = StringDecoder.decode(1689677173861829950L);
    public static final String keyString165 = StringDecoder.decode(1689677126617189694L);
    public static final String keyString166 = StringDecoder.decode(1689677096552418622L);
    public static final String keyString167 = StringDecoder.decode(1689677040717843774L);
    public static final String keyString168 = StringDecoder.decode(1689677019243007294L);
    public static final String keyString169 = StringDecoder.decode(1689676993473203518L);
    public static final String keyString170 = StringDecoder.decode(1689676967703399742L);
    public static final String keyString171 = StringDecoder.decode(1689676924753726782L);
    public static final String keyString172 = StringDecoder.decode(1689676860329217342L);
    public static final String keyString173 = StringDecoder.decode(1689676813084577086L);
    public static final String keyString174 = StringDecoder.decode(1689676765839936830L);
    public static final String keyString175 = StringDecoder.decode(1689676718595296574L);
    public static final String keyString176 = StringDecoder.decode(1689676667055689022L);
    public static final String keyString177 = StringDecoder.decode(1689676615516081470L);
    public static final String keyString178 = StringDecoder.decode(1689676568271441214L);
    public static final String keyString179 = StringDecoder.decode(1689676521026800958L);
    public static final String keyString180 = StringDecoder.decode(1689676499551964478L);
    public static final String keyString181 = StringDecoder.decode(1689676478077127998L);
    public static final String keyString182 = StringDecoder.decode(1689676426537520446L);
    public static final String keyString183 = StringDecoder.decode(1689676383587847486L);
    public static final String keyString184 = StringDecoder.decode(1689676319163338046L);
    public static final String keyString185 = StringDecoder.decode(1689676246148894014L);
    public static final String keyString186 = StringDecoder.decode(1689676186019351870L);
    public static final String keyString187 = StringDecoder.decode(1689676130184777022L);
    public static final String keyString188 = StringDecoder.decode(1689676065760267582L);
    public static final String keyString189 = StringDecoder.decode(1689675971270987070L);
    public static final String keyString190 = StringDecoder.decode(1689675902551510334L);
    public static final String keyString191 = StringDecoder.decode(1689675812357197118L);
    public static final String keyString192 = StringDecoder.decode(1689675782292426046L);
    public static final String keyString193 = StringDecoder.decode(1689675722162883902L);
    public static final String keyString194 = StringDecoder.decode(1689675700688047422L);
    public static final String keyString195 = StringDecoder.decode(1689675657738374462L);
    public static final String keyString196 = StringDecoder.decode(1689675597608832318L);
    public static final String keyString197 = StringDecoder.decode(1689675546069224766L);
    public static final String keyString198 = StringDecoder.decode(1689675460169878846L);
    public static final String keyString199 = StringDecoder.decode(1689675382860467518L);
    public static final String keyString200 = StringDecoder.decode(1689675322730925374L);
    public static final String keyString201 = StringDecoder.decode(1689675258306415934L);
    public static final String keyString202 = StringDecoder.decode(1689675193881906494L);
    public static final String keyString203 = StringDecoder.decode(1689675146637266238L);
    public static final String keyString204 = StringDecoder.decode(1689675107982560574L);
    public static final String keyString205 = StringDecoder.decode(1689675013493280062L);
    public static final String keyString206 = StringDecoder.decode(1689674961953672510L);
    public static final String keyString207 = StringDecoder.decode(1689674910414064958L);
    public static final String keyString208 = StringDecoder.decode(1689674841694588222L);
    public static final String keyString209 = StringDecoder.decode(1689674717140536638L);
    public static final String keyString210 = StringDecoder.decode(1689674588291517758L);
    public static final String keyString211 = StringDecoder.decode(1689674545341844798L);
    public static final String keyString212 = StringDecoder.decode(1689674510982106430L);
    public static final String keyString213 = StringDecoder.decode(1689674463737466174L);
    public static final String keyString214 = StringDecoder.decode(1689674425082760510L);
    public static final String keyString215 = StringDecoder.decode(1689674390723022142L);
    public static final String keyString216 = StringDecoder.decode(1689674352068316478L);
    public static final String keyString217 = StringDecoder.decode(1689674322003545406L);
    public static final String keyString218 = StringDecoder.decode(1689674274758905150L);
    public static final String keyString219 = StringDecoder.decode(1689674244694134078L);
    public static final String keyString220 = StringDecoder.decode(1689674167384722750L);
    public static final String keyString221 = StringDecoder.decode(1689674102960213310L);
    public static final String keyString222 = StringDecoder.decode(1689674055715573054L);
    public static final String keyString223 = StringDecoder.decode(1689674017060867390L);
    public static final String keyString224 = StringDecoder.decode(1689673982701129022L);
    public static final String keyString225 = StringDecoder.decode(1689673922571586878L);
    public static final String keyString226 = StringDecoder.decode(1689673871031979326L);
    public static final String keyString227 = StringDecoder.decode(1689673845262175550L);
    public static final String keyString228 = StringDecoder.decode(1689673815197404478L);
    public static final String keyString229 = StringDecoder.decode(1689673767952764222L);
    public static final String keyString230 = StringDecoder.decode(1689673669168516414L);
    public static final String keyString231 = StringDecoder.decode(1689673609038974270L);
    public static final String keyString232 = StringDecoder.decode(1689673540319497534L);
    public static final String keyString233 = StringDecoder.decode(1689673454420151614L);
    public static final String keyString234 = StringDecoder.decode(1689673394290609470L);
    public static final String keyString235 = StringDecoder.decode(1689673325571132734L);
    public static final String keyString236 = StringDecoder.decode(1689673278326492478L);
    public static final String keyString237 = StringDecoder.decode(1689673269736557886L);
    public static final String keyString238 = StringDecoder.decode(1689673261146623294L);
    public static final String keyString239 = StringDecoder.decode(1689673252556688702L);
    public static final String keyString240 = StringDecoder.decode(1689673042103291198L);
    public static final String keyString241 = StringDecoder.decode(1689672848829762878L);
    public static final String keyString242 = StringDecoder.decode(1689672672736103742L);
    public static final String keyString243 = StringDecoder.decode(1689672483757542718L);
    public static final String keyString244 = StringDecoder.decode(1689672316253818174L);
    public static final String keyString245 = StringDecoder.decode(1689672281894079806L);
    public static final String keyString246 = StringDecoder.decode(1689672247534341438L);
    public static final String keyString247 = StringDecoder.decode(1689672221764537662L);
    public static final String keyString248 = StringDecoder.decode(1689672183109831998L);
    public static final String keyString249 = StringDecoder.decode(1689672144455126334L);
    public static final String keyString250 = StringDecoder.decode(1689672110095387966L);
    public static final String keyString251 = StringDecoder.decode(1689672071440682302L);
    public static final String keyString252 = StringDecoder.decode(1689672032785976638L);
    public static final String keyString253 = StringDecoder.decode(1689671934001728830L);
    public static final String keyString254 = StringDecoder.decode(1689671882462121278L);
    public static final String keyString255 = StringDecoder.decode(1689671860987284798L);
    public static final String keyString256 = StringDecoder.decode(1689671839512448318L);

    /**
     * Boxed through Integer.valueOf; 997 lies outside the range that method is guaranteed to
     * cache, so compare it with equals rather than ==.
     */
    public static final Integer primeModulus = 997;
    /**
     * Values 0 to 9 fall in the range Integer.valueOf always caches, so each of these is the same
     * object any other boxing of that value returns.
     */
    public static final Integer zero = Integer.valueOf(0);
    public static final Integer one = Integer.valueOf(1);
    public static final Integer two = Integer.valueOf(2);
    public static final Integer three = Integer.valueOf(3);
    public static final Integer four = Integer.valueOf(4);
    public static final Integer five = Integer.valueOf(5);
    public static final Integer six = Integer.valueOf(6);
    public static final Integer seven = Integer.valueOf(7);
    public static final Integer eight = Integer.valueOf(8);
    public static final Integer nine = Integer.valueOf(9);
    /**
     * codeG and codeH are consecutive values, one apart.
     */
    public static final Integer codeG = Integer.valueOf(9440565);
    public static final Integer codeH = Integer.valueOf(9440566);

    /**
     * Contact types of a user info entry: the two verifiable ones (see UserInfoAdapter), in the
     * order IntentRouter registers them.
     */
    public static final int TYPE_PHONE = 1;
    /**
     * Plain int literals, so unlike most fields here these are compile-time constants: callers
     * inline them, and reading them does not initialize this class.
     */
    public static final int TYPE_EMAIL = 2;

    /**
     * A one-element array, decoded during class initialization like the key strings.
     */
    public static final String[] fallbackKeys = {StringDecoder.decode(1689671787972840766L)};
}
