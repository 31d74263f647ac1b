/*
 * Integer-and-name enumerations for pages, header layouts and unit types, all built alike: each
 * constant carries an Id and a Name, toString returns the Name, and static ByName and ById find a
 * constant by a linear scan of values(). Both lookups return null when nothing matches, so callers
 * must check the result.
 */
package Global;

public class Enums {

    //region Enums
    //region PageEnum
    public enum PageEnum {
        None(0, "None"),
        Quote(1, "Quote"),
        Quote_2(2, "Quote_2"),
        Rankings(4, "Rankings"),
        Steatement(8, "Steatement"),
        MyStock(16, "MyStock"),
        MyStock_Setup(32, "MyStock_Setup");

        /**
         * Stores the code and display text; only the constants above call it, since an enum
         * constructor cannot be invoked elsewhere.
         */
        PageEnum(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        /**
         * Fixed per constant and returned unchanged by GetId.
         */
        private int Id;

        public int GetId() {
            return this.Id;
        }


        /**
         * Equal to the constant's own name for every constant here, so toString matches name().
         */
        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * Case-insensitive: ByName("quote_2") returns Quote_2, and an unknown or null name returns
         * null, since equalsIgnoreCase(null) is false.
         */
        public static PageEnum ByName(String name) {

            for (PageEnum pe : PageEnum.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        /**
         * Scans in declaration order for an exact Id; ById(16) returns MyStock.
         */
        public static PageEnum ById(int id) {
            for (PageEnum pe : PageEnum.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }

    }

    //endregion

    //region HeaderButtonType
    public enum HeaderButtonType {
        None(0, "None"),
        Type1(1, "Type1"),
        Type2(2, "Type2"),
        Type3(4, "Type3");

        HeaderButtonType(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        private int Id;

        public int GetId() {
            return this.Id;
        }


        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * Same case-insensitive scan as PageEnum.ByName; "TYPE2" gives Type2.
         */
        public static HeaderButtonType ByName(String name) {

            for (HeaderButtonType pe : HeaderButtonType.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        /**
         * ById(2) returns Type2 and ById(0) returns None.
         */
        public static HeaderButtonType ById(int id) {
            for (HeaderButtonType pe : HeaderButtonType.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }

    }

    //endregion

    //region HeaderType
    public enum HeaderType {
        None(0, "None"),
        LeftButton(1, "LeftButton"),
        MiddleText(2, "MiddleText"),
        LeftButton_MiddleText(4, "LeftButton_MiddleText"),
        LeftButton_MiddleText_RightButton(8, "LeftButton_MiddleText_RightButton");

        HeaderType(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        private int Id;

        public int GetId() {
            return this.Id;
        }


        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * Only whole constant names match, ignoring case; "LeftButton MiddleText" with a space
         * returns null.
         */
        public static HeaderType ByName(String name) {

            for (HeaderType pe : HeaderType.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        public static HeaderType ById(int id) {
            for (HeaderType pe : HeaderType.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }

    }

    //endregion

    //region RankingsCategory2OneUnitTypeEnum
    public enum RankingsCategory2OneUnitTypeEnum {
        None(0, "None"),
        Type1(1, "Type1"),
        Type2(2, "Type2"),
        Type3(4, "Type3"),
        Type4(8, "Type4");

        RankingsCategory2OneUnitTypeEnum(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        private int Id;

        public int GetId() {
            return this.Id;
        }


        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * ByName("type4") returns Type4, while ByName("Type5") returns null.
         */
        public static RankingsCategory2OneUnitTypeEnum ByName(String name) {

            for (RankingsCategory2OneUnitTypeEnum pe : RankingsCategory2OneUnitTypeEnum.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        /**
         * ById(8) returns Type4; 5, not a listed Id, returns null.
         */
        public static RankingsCategory2OneUnitTypeEnum ById(int id) {
            for (RankingsCategory2OneUnitTypeEnum pe : RankingsCategory2OneUnitTypeEnum.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }

    }
    //endregion

    //region Steatement2OneUnitTypeEnum
    public enum Steatement2OneUnitTypeEnum {
        None(0, "None"),
        High_Up(1, "High_Up"),
        Low_Down(2, "Low_Down"),
        Equal_Same(4, "Equal_Same");

        Steatement2OneUnitTypeEnum(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        private int Id;

        public int GetId() {
            return this.Id;
        }


        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * "equal_same" finds Equal_Same, since case is ignored.
         */
        public static Steatement2OneUnitTypeEnum ByName(String name) {

            for (Steatement2OneUnitTypeEnum pe : Steatement2OneUnitTypeEnum.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        /**
         * ById(4) returns Equal_Same; ById(3) returns null.
         */
        public static Steatement2OneUnitTypeEnum ById(int id) {
            for (Steatement2OneUnitTypeEnum pe : Steatement2OneUnitTypeEnum.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }
    }
    //endregion

    //region MyStockEnum
    public enum MyStockEnum {
        MyStock1(1, "MyStock1"),
        MyStock2(2, "MyStock2"),
        MyStock3(4, "MyStock3"),
        MyStock4(8, "MyStock4");

        MyStockEnum(int value, String name) {
            this.Id = value;
            this.Name = name;
        }

        private int Id;

        public int GetId() {
            return this.Id;
        }


        private String Name;

        public String toString() {
            return this.Name;
        }


        /**
         * Matches "mystock2" to MyStock2; no match yields null.
         */
        public static MyStockEnum ByName(String name) {

            for (MyStockEnum pe : MyStockEnum.values()) {
                if (pe.Name.equalsIgnoreCase(name)) {
                    return pe;
                }
            }
            return null;
        }

        /**
         * Ids go 1, 2, 4, 8 while the names count 1 to 4: ById(4) returns MyStock3 and ById(3)
         * returns null.
         */
        public static MyStockEnum ById(int id) {
            for (MyStockEnum pe : MyStockEnum.values()) {
                if (pe.Id == id) {
                    return pe;
                }
            }
            return null;
        }
    }
    //endregion
    //endregion
}
