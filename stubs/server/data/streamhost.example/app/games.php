{
  "live": [
    {"league": {"name": "Premier League", "icon": "league/pl.png"},
     "team_one": {"name": "Lions", "logo": "team/lions.png"}, "team_two": {"name": "Tigers", "logo": "team/tigers.png"},
     "date": "2026-12-18", "time": "20:00:00", "venue": "Lahore Stadium",
     "channel": {"stream": "https://streamhost.example/live/game1.m3u8"},
     "additional_links": "Link 2;https://streamhost.example/live/game1b.m3u8,Link 3;https://streamhost.example/live/game1c.m3u8",
     "primary_headers": "Referer: https://streamhost.example/;User-Agent: SportsLive", "other_headers": "Referer: https://mirror.example/", "is_live": 1},
    {"league": {"name": "Cup", "icon": "league/cup.png"},
     "team_one": {"name": "Store", "logo": "team/s.png"}, "team_two": {"name": "Link", "logo": "team/l.png"},
     "date": "2026-12-18", "time": "21:00:00", "venue": "Nowhere",
     "channel": {"stream": "https://play.google.com/store/apps/details?id=other.app"},
     "additional_links": "null", "primary_headers": "", "other_headers": "", "is_live": 1},
    {"league": {"name": "Cup", "icon": "league/cup.png"},
     "team_one": {"name": "Bulls", "logo": "team/bulls.png"}, "team_two": {"name": "Stags", "logo": "team/stags.png"},
     "date": "2026-12-18", "time": "22:00:00", "venue": "Multan Park",
     "channel": {"stream": "https://streamhost.example/live/game5.m3u8"},
     "additional_links": "Link 2;https://streamhost.example/live/game5b.m3u8,", "primary_headers": "", "other_headers": "", "is_live": 1}
  ],
  "upcoming": [
    {"league": {"name": "Test Series", "icon": "league/ts.png"},
     "team_one": {"name": "Falcons", "logo": "team/falcons.png"}, "team_two": {"name": "Eagles", "logo": "team/eagles.png"},
     "date": "2026-12-20", "time": "15:00:00", "venue": "Karachi Ground",
     "channel": {"stream": ""}, "additional_links": "null", "primary_headers": "", "other_headers": "", "is_live": 0},
    {"league": {"name": "Super League", "icon": "league/sl.png"},
     "team_one": {"name": "Sharks", "logo": "team/sharks.png"}, "team_two": {"name": "Wolves", "logo": "team/wolves.png"},
     "date": "2026-12-18", "time": "19:30:00", "venue": "Dubai Arena",
     "channel": {"stream": "https://streamhost.example/live/game4.m3u8"},
     "additional_links": "Link 2;https://streamhost.example/live/game4b.m3u8", "primary_headers": "Referer: https://streamhost.example/", "other_headers": "", "is_live": 1},
    {"league": {"name": "Super League", "icon": "league/sl.png"},
     "team_one": {"name": "Rams", "logo": "team/rams.png"}, "team_two": {"name": "Foxes", "logo": "team/foxes.png"},
     "date": "2026-12-18", "time": "19:45:00", "venue": "Quetta Field",
     "channel": {"stream": "https://streamhost.example/live/game6.m3u8"},
     "additional_links": "null", "primary_headers": "", "other_headers": "", "is_live": 1}
  ],
  "highlights": [
    {"league": {"name": "Premier League", "icon": "league/pl.png"},
     "team_one": {"name": "Bears", "logo": "team/bears.png"}, "team_two": {"name": "Hawks", "logo": "team/hawks.png"},
     "date": "2026-12-17", "time": "20:00:00", "venue": "Lahore Stadium",
     "channel": {"stream": "https://streamhost.example/live/highlight1.m3u8"},
     "additional_links": "null", "primary_headers": "Referer: https://streamhost.example/highlights", "other_headers": "", "is_live": 0}
  ]
}
