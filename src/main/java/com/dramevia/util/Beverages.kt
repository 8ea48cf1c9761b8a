/*
 * Builds an in-memory catalog of drinks when constructed, turning each entry's string and color
 * resources into a Beverage record. The constructor takes a Context only to resolve text, reads it
 * once in the initializer and keeps no reference to it afterward. Every item is assembled from
 * four parts: a fixed key, a localized display name, a localized category label and a color
 * resource id. Callers read the finished list through the single public property, and the class
 * offers no lookup or filtering, so any grouping or search happens on the caller's side.
 */
package com.dramevia.util

import android.content.Context
import com.dramevia.activity.R
import com.dramevia.model.Beverage

/**
 * Each instance builds its own fresh list, so constructing it twice yields two separate catalogs
 * with equal contents rather than a shared one. Because names and categories are resolved through
 * the passed Context at construction, they reflect that Context's configuration at that moment. A
 * later locale change leaves an existing instance's text as it was until a new instance is built.
 */
class Beverages(context: Context) {

    /**
     * The list is declared as ArrayList, so holders of this instance can add, remove or reorder
     * entries. Such changes are seen by every other holder of the same instance. Its iteration
     * order is exactly the order written in the initializer. The fourth value of each entry is an
     * R.color resource id, not a resolved ARGB color, so callers must still resolve it through
     * resources before drawing with it.
     */
    val beverages: ArrayList<Beverage>

    /**
     * The property has no initializer at its declaration; Kotlin accepts that because this block
     * assigns it exactly once during construction. Code that reads it can therefore never observe
     * it unset. Any new property that reads beverages in its own initializer has to be declared
     * after this block, because Kotlin runs property initializers and init blocks in source order.
     */
    init {
        // Entries are not grouped by category: the espressos label appears in several separate
        // runs, for example near the top and again for SUMATRA and TANZANIA after the teas. Code
        // that shows sections must therefore group by the category string instead of by position.
        // Display names are not unique either: R.string.santa_clara names three entries with keys
        // SANTA_CLARA, SANTA_CLARA_CLASSICO and CAPPUCCINO_SANTA_CLARA in three categories, and
        // R.string.mogiana_paulista names two. In those cases only the first string, the key,
        // tells entries apart. The keys written here are all different from one another, and an
        // added entry should keep them so to avoid ambiguous matches on the key.
        beverages = arrayListOf<Beverage>(
                Beverage("VIBRANTE", context.getString(R.string.vibrante), context.getString(R.string.espressos), R.color.vibrante),
                Beverage("SUPREMO", context.getString(R.string.supremo), context.getString(R.string.espressos), R.color.supremo),
                Beverage("ATENTO", context.getString(R.string.atento), context.getString(R.string.espressos), R.color.atento),
                Beverage("AMENO", context.getString(R.string.ameno), context.getString(R.string.espressos), R.color.ameno),
                Beverage("ESPRESSO_ALEX_ATALA", context.getString(R.string.espresso_alex_atala), context.getString(R.string.espressos), R.color.espresso_alex_atala),
                Beverage("ESPRESSO_LEO_MOCO", context.getString(R.string.espresso_leo_moco), context.getString(R.string.espressos), R.color.espresso_leo_moco),
                Beverage("PLENO", context.getString(R.string.pleno), context.getString(R.string.espressos), R.color.pleno),
                Beverage("PORTINARI_PENEIRANDO_CAFE", context.getString(R.string.portinari_peneirando), context.getString(R.string.espressos), R.color.portinari_peneirando),
                Beverage("PORTINARI_PIPA", context.getString(R.string.portinari_pipa), context.getString(R.string.espressos), R.color.portinari_pipa),

                Beverage("MOGIANA_PAULISTA", context.getString(R.string.mogiana_paulista), context.getString(R.string.espressos_rituais), R.color.mogiana_paulista),
                Beverage("SAFRA_ESPECIAL_MOGIANA_PAULISTA", context.getString(R.string.mogiana_paulista), context.getString(R.string.espressos_safra_especial), R.color.mogiana_paulista_safra_especial),
                Beverage("CERRADO_MINEIRO", context.getString(R.string.cerrado_mineiro), context.getString(R.string.espressos_rituais), R.color.cerrado_mineiro),
                Beverage("SAFRA_ESPECIAL_CERRADO_MINEIRO", context.getString(R.string.cerrado_mineiro), context.getString(R.string.espressos_safra_especial), R.color.cerrado_mineiro_safra_especial),
                Beverage("BOURBON_AMARELO", context.getString(R.string.bourbon_amarelo), context.getString(R.string.espressos), R.color.bourbon_amarelo),
                Beverage("SELECAO_BRASILEIRA", context.getString(R.string.selecao_brasileira), context.getString(R.string.espressos), R.color.selecao_brasileira),
                Beverage("FLORADA", context.getString(R.string.florada), context.getString(R.string.espressos), R.color.florada),
                Beverage("DECAF", context.getString(R.string.decaf), context.getString(R.string.espressos), R.color.decaf),
                Beverage("SANTA_CLARA", context.getString(R.string.santa_clara), context.getString(R.string.espressos), R.color.santa_clara),
                Beverage("CAFE_BRASILEIRO", context.getString(R.string.cafe_brasileiro), context.getString(R.string.espressos), R.color.cafe_brasileiro),
                Beverage("PIMPINELA", context.getString(R.string.pimpinela_gourmet), context.getString(R.string.espressos), R.color.pimpinela_gourmet),
                Beverage("MATAS_MINAS", context.getString(R.string.matas_minas), context.getString(R.string.espressos_safra_especial), R.color.matas_minas),
                Beverage("CHAPADA_DIAMANTINA", context.getString(R.string.chapada_diamantina), context.getString(R.string.espressos_safra_especial), R.color.chapada_diamantina),
                Beverage("ORGANICO", context.getString(R.string.organico), context.getString(R.string.espressos_rituais), R.color.organico),
                Beverage("SUL_MINAS", context.getString(R.string.sul_minas), context.getString(R.string.espressos_rituais), R.color.sul_minas),

                Beverage("COLOMBIA", context.getString(R.string.colombia), context.getString(R.string.espressos_regioes_mundo), R.color.colombia),
                Beverage("COSTA_RICA", context.getString(R.string.costa_rica), context.getString(R.string.espressos_regioes_mundo), R.color.costa_rica),
                Beverage("ETIOPIA", context.getString(R.string.etiopia), context.getString(R.string.espressos_regioes_mundo), R.color.etiopia),
                Beverage("CUBA", context.getString(R.string.cuba), context.getString(R.string.espressos_regioes_mundo), R.color.cuba),
                Beverage("PAPUA_NOVA_GUINE", context.getString(R.string.papua_nova_guine), context.getString(R.string.espressos_regioes_mundo), R.color.papua_nova_guine),
                Beverage("FORZA", context.getString(R.string.forza), context.getString(R.string.espressos), R.color.forza),

                Beverage("FLORADA_TAINA_BITTENCOURT", context.getString(R.string.florada_taina_bittencourt), context.getString(R.string.espressos), R.color.florada_taina_bittencourt),
                Beverage("FLORADA_RENATA_ZORZO_SILVA", context.getString(R.string.florada_renata_zorzo_silva), context.getString(R.string.espressos), R.color.florada_taina_bittencourt),
                Beverage("FLORADA_ANA_MARIA", context.getString(R.string.florada_ana_maria), context.getString(R.string.espressos), R.color.florada_ana_maria),
                Beverage("FLORADA_CRISTANE_ZANCANARO", context.getString(R.string.florada_cristiane_zancanaro), context.getString(R.string.espressos), R.color.florada_cristiane_zancanaro),
                Beverage("FLORADA_LUCIANE_APARECIDA", context.getString(R.string.florada_luciene_aparecida), context.getString(R.string.espressos), R.color.florada_luciene_aparecida),
                Beverage("FLORADA_LAIS_RANGEL", context.getString(R.string.florada_lais_rangel), context.getString(R.string.espressos), R.color.florada_lais_rangel),
                Beverage("FLORADA_INACIA_FATIMA", context.getString(R.string.florada_inacia_fatima), context.getString(R.string.espressos), R.color.florada_inacia_fatima),
                Beverage("ROCKIN_RIO_ROCKS", context.getString(R.string.rockin_rio_rocks), context.getString(R.string.espressos), R.color.rockin_rio_rocks),

                Beverage("CAFE_DO_MOCO", context.getString(R.string.cafe_moco), context.getString(R.string.espressos), R.color.cafe_moco),
                Beverage("ICED_COFFEE", context.getString(R.string.iced_coffee), context.getString(R.string.espressos_rituais), R.color.iced_coffee),

                //Filtrados Classicos
                Beverage("CLASSICO", context.getString(R.string.classico), context.getString(R.string.filtereds), R.color.classico),
                Beverage("GOURMET", context.getString(R.string.gourmet), context.getString(R.string.filtereds), R.color.gourmet),
                Beverage("SANTA_CLARA_CLASSICO", context.getString(R.string.santa_clara), context.getString(R.string.filtereds), R.color.santa_clara_classico),
                Beverage("FILTRADO_TRADICIONAL", context.getString(R.string.tradicional), context.getString(R.string.filtereds), R.color.filtrado_tradicional),

                //Cappuccinos
                Beverage("CAPPUCCINO_CLASSIC", context.getString(R.string.cappuccino_classic), context.getString(R.string.cappuccinos), R.color.cappuccino_classic),
                Beverage("CAPPUCCINO_AVELA", context.getString(R.string.cappuccino_avela), context.getString(R.string.cappuccinos), R.color.cappuccino_avela),
                Beverage("CAPPUCCINO_DOCE_LEITE_HAVANNA", context.getString(R.string.cappuccino_doce_leite_havanna), context.getString(R.string.cappuccinos), R.color.cappuccino_doce_leite_havanna),
                Beverage("CAPPUCCINO_SANTA_CLARA", context.getString(R.string.santa_clara), context.getString(R.string.cappuccinos), R.color.santa_clara),

                //Chas
                Beverage("CAPIM_CIDREIRA", context.getString(R.string.capim_cidreira), context.getString(R.string.teas), R.color.capim_cidreira),
                Beverage("HORTELA", context.getString(R.string.hortela), context.getString(R.string.teas), R.color.hortela),
                Beverage("CAMOMILA", context.getString(R.string.camomila), context.getString(R.string.teas), R.color.camomila),
                Beverage("ERVA_DOCE", context.getString(R.string.erva_doce), context.getString(R.string.teas), R.color.erva_doce),
                Beverage("HIBISCO_MACA", context.getString(R.string.hibisco_maca), context.getString(R.string.teas), R.color.hibisco_maca),
                Beverage("PRETO", context.getString(R.string.preto), context.getString(R.string.teas), R.color.preto),
                Beverage("VERDE", context.getString(R.string.verde), context.getString(R.string.teas), R.color.verde),
                Beverage("LARANJA_MEDITERRANEA_HIBISCO", context.getString(R.string.laranja_mediterranea_hibisco), context.getString(R.string.teas), R.color.laranja_mediterranea_hibisco),
                Beverage("MACA_VERDE_CRANBERRY", context.getString(R.string.maca_verde_cranberry), context.getString(R.string.teas), R.color.maca_verde_cranberry),

                Beverage("SUMATRA", context.getString(R.string.sumatra), context.getString(R.string.espressos), R.color.sumatra),
                Beverage("TANZANIA", context.getString(R.string.tanzania), context.getString(R.string.espressos), R.color.tanzania),


                Beverage("BAILEYS_SUPREMO_MACCHIATO", context.getString(R.string.baileys_supremo_macchiato), context.getString(R.string.cream_beverages), R.color.baileys_supremo_macchiato),
                Beverage("CAFE_LEITE", context.getString(R.string.cafe_leite), context.getString(R.string.cream_beverages), R.color.cafe_leite),
                Beverage("CHOCOLATTO_CARAMELLO", context.getString(R.string.chocolatto_caramello), context.getString(R.string.cream_beverages), R.color.chocolatto_caramello),
                Beverage("CHOCOLATTO", context.getString(R.string.chocolatto), context.getString(R.string.cream_beverages), R.color.chocolatto),
                Beverage("CHAI_LATTE", context.getString(R.string.chai_latte), context.getString(R.string.cream_beverages), R.color.chai_latte),
                Beverage("LATTE", context.getString(R.string.latte), context.getString(R.string.cream_beverages), R.color.latte),
                Beverage("LATTE_MACCHIATO", context.getString(R.string.latte_macchiato), context.getString(R.string.cream_beverages), R.color.latte_macchiato),

                //Padaria
                Beverage("PINGADO", context.getString(R.string.pingado), context.getString(R.string.padaria), R.color.pingado)
        )
    }

}
