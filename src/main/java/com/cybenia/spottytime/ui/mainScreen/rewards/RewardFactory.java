/*
 * Maps a reward id from 0 to 11 to what a SingleReward needs: item type, list and popup drawables,
 * cost from AppConfig and a title string. Every switch uses the same layout. id % 4 picks the item
 * (0 helmet, 1 suit, 2 bicycle, 3 pet) and id / 4 picks the tier (0 basic, 1 standard, 2 premium),
 * so the tables must stay in step. createReward combines the first four lookups. An id outside 0
 * to 11 raises a checked Exception, which escapes undeclared through rethrow.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.config.AppConfig;

public final class RewardFactory {
    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final RewardFactory INSTANCE = new RewardFactory();

    private RewardFactory() {
    }

    /**
     * Derives the item slot from id % 4, ignoring the tier; for example, id 9 gives 9 % 4 = 1, a
     * SUIT, and id 10 gives 2, a BICYCLE.
     */
    private final ItemType getRewardType(int id) {
        try {
            ItemType itemType;
            switch (id) {
                case 0:
                case 4:
                case 8:
                    itemType = ItemType.HELMET;
                    break;
                case 1:
                case 5:
                case 9:
                    itemType = ItemType.SUIT;
                    break;
                case 2:
                case 6:
                case 10:
                    itemType = ItemType.BICYCLE;
                    break;
                case 3:
                case 7:
                case 11:
                    itemType = ItemType.PET;
                    break;
                default:
                    // This checked Exception is caught by the catch below and handed to rethrow,
                    // so it reaches the caller unchanged though no throws clause is declared; each
                    // lookup uses the same pattern.
                    throw new Exception("Unsupported id for RewardType: " + id);
            }
            return itemType;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The case number is tier * 4 + item slot, so id 6 = 1 * 4 + 2 selects the standard bicycle
     * drawable.
     */
    public final int getDrawableName(int id) {
        try {
            switch (id) {
                case 0:
                    return R.drawable.reward_helmet_basic;
                case 1:
                    return R.drawable.reward_suit_basic;
                case 2:
                    return R.drawable.reward_bicycle_basic;
                case 3:
                    return R.drawable.reward_pet_basic;
                case 4:
                    return R.drawable.reward_helmet_standard;
                case 5:
                    return R.drawable.reward_suit_standard;
                case 6:
                    return R.drawable.reward_bicycle_standard;
                case 7:
                    return R.drawable.reward_pet_standard;
                case 8:
                    return R.drawable.reward_helmet_premium;
                case 9:
                    return R.drawable.reward_suit_premium;
                case 10:
                    return R.drawable.reward_bicycle_premium;
                case 11:
                    return R.drawable.reward_pet_premium;
                default:
                    throw new Exception("Unsupported id for DrawableName: " + id);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same id layout as getDrawableName but returns the popup variant; a new id needs a case here
     * and in every other table.
     */
    public final int getDrawableNamePopup(int id) {
        try {
            switch (id) {
                case 0:
                    return R.drawable.reward_helmet_basic_popup;
                case 1:
                    return R.drawable.reward_suit_basic_popup;
                case 2:
                    return R.drawable.reward_bicycle_basic_popup;
                case 3:
                    return R.drawable.reward_pet_basic_popup;
                case 4:
                    return R.drawable.reward_helmet_standard_popup;
                case 5:
                    return R.drawable.reward_suit_standard_popup;
                case 6:
                    return R.drawable.reward_bicycle_standard_popup;
                case 7:
                    return R.drawable.reward_pet_standard_popup;
                case 8:
                    return R.drawable.reward_helmet_premium_popup;
                case 9:
                    return R.drawable.reward_suit_premium_popup;
                case 10:
                    return R.drawable.reward_bicycle_premium_popup;
                case 11:
                    return R.drawable.reward_pet_premium_popup;
                default:
                    throw new Exception("Unsupported id for DrawableNamePopUp: " + id);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Costs are read from AppConfig on each call, so a reward built by createReward keeps the
     * value configured at that moment; for example, id 11 reads the premium pet cost.
     */
    public final int getCost(int id) {
        try {
            switch (id) {
                case 0:
                    return AppConfig.INSTANCE.getBasicHelmetCost();
                case 1:
                    return AppConfig.INSTANCE.getBasicSuitCost();
                case 2:
                    return AppConfig.INSTANCE.getBasicBicycleCost();
                case 3:
                    return AppConfig.INSTANCE.getBasicPetCost();
                case 4:
                    return AppConfig.INSTANCE.getStandardHelmetCost();
                case 5:
                    return AppConfig.INSTANCE.getStandardSuitCost();
                case 6:
                    return AppConfig.INSTANCE.getStandardBicycleCost();
                case 7:
                    return AppConfig.INSTANCE.getStandardPetCost();
                case 8:
                    return AppConfig.INSTANCE.getPremiumHelmetCost();
                case 9:
                    return AppConfig.INSTANCE.getPremiumSuitCost();
                case 10:
                    return AppConfig.INSTANCE.getPremiumBicycleCost();
                case 11:
                    return AppConfig.INSTANCE.getPremiumPetCost();
                default:
                    throw new Exception("Unsupported id for ItemName: " + id);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * createReward does not use this title lookup, so callers fetch it separately.
     */
    public final int getTitleResource(int id) {
        try {
            switch (id) {
                case 0:
                    return R.string.basic_helmet;
                case 1:
                    return R.string.basic_suit;
                case 2:
                    return R.string.basic_bicycle;
                case 3:
                    return R.string.basic_pet;
                case 4:
                    return R.string.standard_helmet;
                case 5:
                    return R.string.standard_suit;
                case 6:
                    return R.string.standard_bicycle;
                case 7:
                    return R.string.standard_pet;
                case 8:
                    return R.string.premium_helmet;
                case 9:
                    return R.string.premium_suit;
                case 10:
                    return R.string.premium_bicycle;
                case 11:
                    return R.string.premium_pet;
                default:
                    throw new Exception("Unsupported id for ItemName: " + id);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final SingleReward createReward(int id) {
        // getRewardType runs first, so an unsupported id fails before any resource or cost lookup.
        // Goes through the synthetic constructor: mask bit 64 makes it use the default
        // timeOfBuying of 0 rather than the passed value, and the trailing null fills the marker.
        return new SingleReward(id, getRewardType(id), getDrawableName(id), getDrawableNamePopup(id), RewardsCatalog.getDefaultState(), getCost(id), 0L, 64, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as is;
        // the RuntimeException return type lets callers write throw rethrow(...), though it never
        // returns.
        throw (T) thrown;
    }
}
